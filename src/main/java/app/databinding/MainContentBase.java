/*
 * Abstract base holding the app bar, tab layout, toolbar and pager of a screen as final fields,
 * assigned once in the constructor, plus a static inflate for R.layout.fragment_home.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.tellarel.applock.R;

/**
 * Base binding for the main screen: app bar, tabs, toolbar and the pager.
 */
public abstract class MainContentBase extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public MainContentBase(View rootView, AppBarLayout appBar, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        // No component and zero observable fields; subclasses supply every view.
        super(null, rootView, 0);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * DataBindingUtil.inflate is generic, so the binding produced for fragment_home must extend
     * this class.
     */
    public static MainContentBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
    }
}
