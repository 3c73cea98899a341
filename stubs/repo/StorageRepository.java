// Stand-in for a Firebase internal repository over Storage (not served).
package repo;

public class StorageRepository {
    public StorageRepository(Storage storage) {
    }
}
