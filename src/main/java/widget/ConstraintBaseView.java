package widget;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.IntruderSettingsBindingBase;

// Abstract base layout that implements IntruderSettingsBindingBase
public abstract class ConstraintBaseView 
		extends ConstraintLayout
		implements IntruderSettingsBindingBase {

	public static final int NO_STATE = 0;

	/**
	 * Only subclasses can call this constructor, since the class is abstract and the constructor
	 * protected.
	 */
	protected ConstraintBaseView(Context context) {
		// No attributes are passed to the parent layout.
		super(context, null); 
	}
}
