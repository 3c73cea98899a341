// Stands in for Room's internal connection transaction type (androidx.room.coroutines), kept by ResultContinuation.
package workdb;

public interface Transaction {
}
