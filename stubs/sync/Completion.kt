// Stand-in for the completion latch of a serialized observer (DispatchRunnable's library case 6).
package sync

class Completion {
    var isDone = false
    fun done() {
        isDone = true
    }
}
