// Stands in for TapTargetView (com.getkeepsafe.taptargetview) as the listeners in motion/ reach it: its fields and
// helpers are package-private in the served library, so they are declared here on a plain view.
package motion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewManager;

public class RippleView extends View {
	public CompositeAdapter clickListener;
	public ProgressListener progressListener;
	public ViewManager viewManager;
	public Object options = new Object();
	public final Rect targetBounds = new Rect();
	public final Rect drawingBounds = new Rect();
	public float lastTouchX;
	public float lastTouchY;
	public ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
	public boolean pulseStarted;
	public boolean dismissed;
	public final Path outerCirclePath = new Path();
	public final int[] outerCircleCenter = new int[2];
	public float outerCircleRadius;
	public float maxOuterRadius;
	public int outerCircleAlpha;
	public int targetRadius;
	public float targetCircleRadius;
	public int targetCircleAlpha;
	public float pulseRadius;
	public int pulseAlpha;
	public int pulseAmplitude;
	public int textAlpha;
	public int maxTextWidth;
	public int textPadding;
	public CharSequence title;
	public CharSequence description;
	public final TextPaint titlePaint = new TextPaint();
	public final TextPaint descriptionPaint = new TextPaint();
	public StaticLayout titleLayout;
	public StaticLayout descriptionLayout;

	public RippleView(Context context) {
		super(context);
	}

	public void release() {
		dismissed = true;
		pulseAnimator.cancel();
	}

	public void recalculateBounds() {
		int radius = (int) Math.max(outerCircleRadius, pulseRadius);
		drawingBounds.set(outerCircleCenter[0] - radius, outerCircleCenter[1] - radius, outerCircleCenter[0] + radius, outerCircleCenter[1] + radius);
	}
}
