// Stands in for TapTargetView's on-ready task (an anonymous Runnable there, merged by kind and obfuscated; the tree
// names it layout.LayoutPass): placing the target and starting the expand animation live in the library's private
// code, so it does nothing here.
package layout;

public final class LayoutPass implements Runnable {
	public final Object owner;
	public final int kind;

	public LayoutPass(Object owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public void run() {
	}
}
