// Stands in for appcompat's private Toolbar / ActionMenuView members under their compiled (R8) names,
// which the swept-in menu code reads: they are read here by reflection from the real fields.
package app.bridge

import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import java.util.concurrent.CopyOnWriteArrayList

private fun Any.field(name: String): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }.get(this)
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    return null
}

/** ActionMenuPresenter, of which only isOverflowMenuShowing (h) is read. */
class OverflowPresenter(private val presenter: Any) {
    fun h(): Boolean = presenter.javaClass.getMethod("isOverflowMenuShowing").invoke(presenter) as Boolean
}

/** Toolbar's MenuHostHelper: its providers (b) and onMenuItemSelected (a). */
class MenuHost(private val helper: MenuHostHelper?) {
    val b: CopyOnWriteArrayList<*> get() = helper?.field("mMenuProviders") as? CopyOnWriteArrayList<*> ?: CopyOnWriteArrayList<Any>()

    fun a(item: MenuItem?): Boolean = item != null && helper?.onMenuItemSelected(item) == true
}

/**
 * An uncreated mMenuView gives a fresh, unattached ActionMenuView here; Toolbar's own field is
 * then null.
 */
val Toolbar.a: ActionMenuView get() = field("mMenuView") as? ActionMenuView ?: ActionMenuView(context)
val Toolbar.i0: MenuHost get() = MenuHost(field("mMenuHostHelper") as? MenuHostHelper)
val Toolbar.k0: Toolbar.OnMenuItemClickListener? get() = field("mOnMenuItemClickListener") as? Toolbar.OnMenuItemClickListener
val Toolbar.q0: p7.b_2? get() = field("mMenuBuilderCallback") as? p7.b_2
val ActionMenuView.S: OverflowPresenter? get() = field("mPresenter")?.let { OverflowPresenter(it) }
val ActionMenuView.U: p7.b_2? get() = field("mMenuBuilderCallback") as? p7.b_2
val ActionMenuView.c0: Any? get() = field("mOnMenuItemClickListener")
