// Stand-in for a library's job runner (StartupCoroutine case 9): only `process()`.
package jobs

fun interface JobRunner {
    suspend fun process()
}
