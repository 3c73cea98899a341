// Stand-in for Material's MaterialAttributes.resolveOrThrow (obfuscated m7.c_2); f is savedstate's missing-key error
package m7;

import android.content.Context;
import android.util.TypedValue;

public final class c_2 {
    public static <T> T f(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type.");
    }

    public static TypedValue o(int attr, Context context, String component) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(component + " requires a value for the attribute " + attr);
        }
        return value;
    }
}
