// Stand-in for ViewPager2's internal accessibility provider (its pager).
package pagerhelper;

public class PagerAccessibility {
    public Object pager;
}
