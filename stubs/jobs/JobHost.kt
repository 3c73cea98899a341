// Stand-in for a library's job holder (StartupCoroutine case 8): only `job.execute()`.
package jobs

class JobHost(val job: Job) {
    fun interface Job {
        suspend fun execute()
    }
}
