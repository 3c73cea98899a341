// Stand-in for the result type a library future relay hands on (DispatchRunnable's library case 2).
package result

class Outcome(val value: Any?)
