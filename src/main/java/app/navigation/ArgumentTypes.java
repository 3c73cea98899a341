package app.navigation;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/**
 * Abstract only to hold shared constants, since it has no instance members.
 */
public abstract class ArgumentTypes {

	// Parameter types of a method that takes a single Bundle
	public static final Class[] BUNDLE_PARAM_TYPES = new Class[]{Bundle.class};

	public static final ArrayMap STRING_ARRAY_TYPE = new ArrayMap(0);
}
