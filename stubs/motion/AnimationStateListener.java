// Stands in for TapTargetView's FloatValueAnimatorBuilder.EndListener (package-private in the served library).
package motion;

public interface AnimationStateListener {
	void onFinish();
}
