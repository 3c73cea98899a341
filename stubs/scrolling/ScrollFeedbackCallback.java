// Stands in for androidx.core's scroll feedback callback as compiled (the tree names it
// scrolling.ScrollFeedbackCallback): the two methods FlagSupplier overrides.
package scrolling;

public interface ScrollFeedbackCallback {
    void onScrollLimit(int deviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int deviceId, int source, int axis, int delta);
}
