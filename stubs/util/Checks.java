// Stands in for play-services-basement's Preconditions and Objects.equal as R8 merged them into one class (the tree
// names it util.Checks): each goes to the real one; checkOptional lets an optional value through.
package util;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    public static Object checkNotNull(Object value) {
        return Preconditions.checkNotNull(value);
    }

    public static Object checkNotNull(Object value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static String checkNotEmpty(String value, String message) {
        return Preconditions.checkNotEmpty(value, message);
    }

    public static String checkOptional(String value) {
        return value;
    }

    public static void checkTrue(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
