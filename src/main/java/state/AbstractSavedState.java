package state;

import android.os.Parcel;
import android.os.Parcelable;

import sorting.DeleteIntruderCoroutine;

// Parcelable base that carries the saved state of its parent.
// A missing parent state is read back as EMPTY_STATE, and EMPTY_STATE is kept as null.
public abstract class AbstractSavedState implements Parcelable {

	public static final EmptyState EMPTY_STATE = new EmptyState();

	public final Parcelable superState;

	public AbstractSavedState() {
		this.superState = null;
	}
	
	public AbstractSavedState(Parcelable superState) {
		// Callers with no parent state must pass EMPTY_STATE, because null is rejected here.
		if (superState == null)
			throw new IllegalArgumentException("superState must not be null");
		// EMPTY_STATE is stored as null, so writeToParcel writes null, and reading that null back
		// yields EMPTY_STATE again.
		this.superState = superState != EMPTY_STATE ? superState : null;
	}
	
	public AbstractSavedState(Parcel source, ClassLoader loader) {
		Parcelable superState = source.readParcelable(loader);
		// After reading from a parcel, superState is never null.
		this.superState = superState != null ? superState : EMPTY_STATE;
	}
	
	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.superState, flags);
	}
	
	public static final Creator<AbstractSavedState> CREATOR = new DeleteIntruderCoroutine(3);
}
