// Stands in for androidx.customview's AbstractSavedState.CREATOR (an anonymous ClassLoaderCreator there, merged by
// kind and obfuscated; the tree names it sorting.DeleteIntruderCoroutine, unlike the app's unnamed class): it reads
// back EMPTY_STATE, whose parent state must be null.
package sorting;

import android.os.Parcel;
import android.os.Parcelable;

import state.AbstractSavedState;

public final class DeleteIntruderCoroutine implements Parcelable.ClassLoaderCreator<AbstractSavedState> {
	public final int kind;

	public DeleteIntruderCoroutine(int kind) {
		this.kind = kind;
	}

	@Override
	public AbstractSavedState createFromParcel(Parcel in, ClassLoader loader) {
		if (in.readParcelable(loader) != null) {
			throw new IllegalStateException("superState must be null");
		}
		return AbstractSavedState.EMPTY_STATE;
	}

	@Override
	public AbstractSavedState createFromParcel(Parcel in) {
		return createFromParcel(in, null);
	}

	@Override
	public AbstractSavedState[] newArray(int size) {
		return new AbstractSavedState[size];
	}
}
