// Stand-in for a library's remote-call adapter (StartupCoroutine case 7): only `api.fetch()`.
package remote

class ApiAdapter(val api: Api) {
    fun interface Api {
        suspend fun fetch(): Any?
    }
}
