// Stands in for Navigation's NavHostController as TaskRunner reaches it (obfuscated k2.z_2; its state is internal in
// navigation-runtime): the inflater h, the controller state b (setGraph is q) and whether a deep link was handled (e).
package k2

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider

class z_2(context: Context) {
    class Inflater(private val context: Context, private val provider: NavigatorProvider) {
        fun b(graphId: Int): NavGraph = NavInflater(context, provider).inflate(graphId)
    }

    class State {
        val q: LifecycleObserver = LifecycleEventObserver { _, _ -> }
        val r = NavigatorProvider().apply { addNavigator(NavGraphNavigator(this)) }
        var m: LifecycleOwner? = null
        var n: Any? = null
        val f_3 = ArrayDeque<Any>()
        val l = LinkedHashMap<String, ArrayDeque<k_2>>()
        var d: Bundle? = null
        var e: Array<Bundle>? = null
        val k = LinkedHashMap<Int, String?>()
        var graph: NavGraph? = null
        var args: Bundle? = null

        /**
         * Only stores graph and args in this stub; nothing is navigated to or put on the back
         * stack.
         */
        fun q(graph: NavGraph, args: Bundle?) {
            this.graph = graph
            this.args = args
        }
    }

    val b = State()
    val h = lazy { Inflater(context, b.r) }
    var e = false
}
