package motion;

import android.view.View;

import motion.CompositeAdapter;

// Reports a long click when the last touch lies inside the target bounds.
public final class DialogLongClickListener implements View.OnLongClickListener {
	public final RippleView owner;

	public DialogLongClickListener(RippleView rippleView) {
		this.owner = rippleView;
	}

	@Override
	public final boolean onLongClick(View view) {
		RippleView rippleView = this.owner;
		CompositeAdapter adapter = rippleView.clickListener;
		if (adapter != null) {
			// Touch coordinates are truncated to int before the test. Returning false leaves the
			// long click unconsumed.
			if (rippleView.targetBounds.contains((int) rippleView.lastTouchX, (int) rippleView.lastTouchY)) {
				adapter.onSettingsClicked(rippleView);
				return true;
			}
		}
		return false;
	}
}
