// Stand-in for a merged library helper (obfuscated w3.h0_2): Material's MaterialResources.getColorStateList (k, over the real one) and Firestore's Assert (h, r)
package w3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class h0_2 {
    public static ColorStateList k(Context context, TypedArray attributes, int index) {
        ColorStateList list = MaterialResources.getColorStateList(context, attributes, index);
        return list != null ? list : ColorStateList.valueOf(0);
    }

    public static AssertionError h(String message, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, args));
    }

    public static void r(boolean condition, String message, Object... args) {
        if (!condition) {
            throw h(message, args);
        }
    }
}
