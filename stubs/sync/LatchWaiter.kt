// Stands in for a library task that waits on a latch (sync.LatchWaiter); only its latch is used.
package sync

import java.util.concurrent.CountDownLatch

class LatchWaiter(val latch: CountDownLatch)
