// Stand-in for a library-internal weak map of views (read by KindComparator kind 9).
package views

import java.util.WeakHashMap

object ViewRegistry {
    @JvmField
    val viewMap = WeakHashMap<Any, Any>()
}
