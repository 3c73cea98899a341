// Stand-in for a Firebase internal storage type (not served).
package repo;

public class Storage {
}
