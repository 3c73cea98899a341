/*
 * Abstract argument type. Subclasses read and write a value in a Bundle under a key, parse it from
 * a string and report a name, which toString returns. The static fields are shared instances of
 * two concrete subclasses, each built from a kind number and a boolean.
 */
package app.navigation;

import android.os.Bundle;

// Base type for navigation argument values
public abstract class NavType {
	
    public static final DispatchClickListener referenceType = new DispatchClickListener(0, false);
    public static final IntruderAdapter referenceArrayType = new IntruderAdapter(0, true);
    public static final IntruderAdapter floatArrayType = new IntruderAdapter(1, true);
    public static final IntruderAdapter intArrayType = new IntruderAdapter(4, true);
    public static final IntruderAdapter stringType = new IntruderAdapter(3, true);
    public static final IntruderAdapter stringArrayType = new IntruderAdapter(2, true);
    public static final DispatchClickListener boolType = new DispatchClickListener(1, false);
    public static final IntruderAdapter boolArrayType = new IntruderAdapter(7, true);
    public static final DispatchClickListener longType = new DispatchClickListener(3, false);
    public static final DispatchClickListener floatType = new DispatchClickListener(4, false);
    public static final IntruderAdapter longArrayType = new IntruderAdapter(6, true);
    public static final DispatchClickListener stringNullableType = new DispatchClickListener(5, true);
    public static final DispatchClickListener intType = new DispatchClickListener(2, false);

    public static final IntruderAdapter serializableType =
            new IntruderAdapter(8, true);
	
    public static final IntruderAdapter parcelableArrayType =
            new IntruderAdapter(9, true);
    public static final IntruderAdapter intArrayNullableType = new IntruderAdapter(5, true);
	
    /**
     * Fixed at construction, this flag states whether null is accepted as a value of this type.
     */
    public final boolean nullableAllowed;

    public NavType(boolean nullableAllowed) {
        this.nullableAllowed = nullableAllowed;
    }

    public abstract Object getValue(String key, Bundle bundle);

    public abstract String getName();

    public abstract Object parseValue(String value);

    /**
     * By default the previous value is ignored and the default value is parsed from the string
     * alone. Subclasses can override this to combine the two.
     */
    public Object parseDefault(Object previousValue, String value) {
        return parseValue(value);
    }

    public abstract void putValue(Bundle bundle, String key, Object value);

    /**
     * String.valueOf turns a null value into the text "null" instead of throwing.
     */
    public String serializeValue(Object value) {
        return String.valueOf(value);
    }

    /**
     * This method is final, so every subclass prints as its name.
     */
    @Override
    public final String toString() {
        return getName();
    }
}
