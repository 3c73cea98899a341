// Stand-in for the enum-ordinal comparison Firestore's RemoteStore makes on its OnlineState
// (DispatchRunnable's library case 5).
package state

object StateCompare {
    @JvmStatic
    fun matches(state: Int, expected: Int) = state == expected
}
