/*
 * Relays each progress value to the owning RippleView's progressListener. Both kinds take the same
 * path, so the kind does not change the behaviour.
 */
package motion;

// Forwards animation progress to the ripple view's progress listener
public final class SheetProgressListener implements ProgressListener {
	public final int kind;
	public final RippleView owner;

	public SheetProgressListener(RippleView ripple, int kind) {
		this.kind = kind;
		this.owner = ripple;
	}

	@Override
	public final void onProgress(float progress) {
		switch (this.kind) {
			case 0: {
				this.owner.progressListener.onProgress(progress);
				return;
			}
			default:
				this.owner.progressListener.onProgress(progress);
				return;
		}
	}
}
