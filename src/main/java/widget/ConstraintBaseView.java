package widget;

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
	protected ConstraintBaseView() {
		// No context and no attributes are passed to the parent layout.
		super(null, null); 
	}
}
