// Stands in for savedstate's list reader (obfuscated o6.e_2.m, internal): the bundles saved under a key.
package o6

import android.os.Bundle
import androidx.core.os.BundleCompat

object e_2 {
    @JvmStatic
    fun m(key: String, state: Bundle): List<Bundle> = BundleCompat.getParcelableArrayList(state, key, Bundle::class.java)
        ?: throw IllegalArgumentException("No valid saved state was found for the key '$key'.")
}
