// Stands in for a merged library helper (obfuscated w3.h0_2), not served: Firestore's Assert (h() builds the
// failure for a format, r() throws it when a condition fails) and Material's MaterialResources.getColorStateList
// (k(), over the real one), and Navigation's NavControllerViewModel.getInstance (p(), one per store).
package w3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.lifecycle.ViewModelStore
import com.google.android.material.resources.MaterialResources

object h0_2 {
    @JvmStatic
    fun h(format: String, vararg args: Any?) = AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))

    @JvmStatic
    fun r(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw h(format, *args)
    }

    /**
     * Returns the store itself, not a view model held in it.
     */
    @JvmStatic
    fun p(store: ViewModelStore): Any = store

    /**
     * Where Material gives null, this gives a transparent list.
     */
    @JvmStatic
    fun k(context: Context, attributes: TypedArray, index: Int): ColorStateList =
        MaterialResources.getColorStateList(context, attributes, index) ?: ColorStateList.valueOf(0)
}
