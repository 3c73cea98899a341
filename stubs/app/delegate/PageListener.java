// Stand-in for ViewPager2's page-change callback as compiled into the swept-in pager code (not public API).
package app.delegate;

public interface PageListener {
    void onStateChanged(int state);

    void onSelected(int position);

    void onMoved(int position, float offset);
}
