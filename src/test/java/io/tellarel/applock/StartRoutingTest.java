package io.tellarel.applock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher intent, StartFragment routes to set-lock (no lock stored) or to unlock. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /** Stands an empty fragment in for a destination class that is not in the build yet. */
    static class Factory extends FragmentFactory {
        @Override
        public Fragment instantiate(ClassLoader loader, String className) {
            try {
                return super.instantiate(loader, className);
            } catch (Fragment.InstantiationException missing) {
                return new Fragment();
            }
        }
    }

    static int destinationAfterStart() throws Exception {
        FragmentActivity activity = launch();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Opens the app from the launcher intent, with missing destination classes stood in for. */
    static FragmentActivity launch() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity a, Bundle b) {
                ((FragmentActivity) a).getSupportFragmentManager().setFragmentFactory(new Factory());
            }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        return (FragmentActivity) StartApp.launch();
    }

    @Test
    public void noLockGoesToSetLock() throws Exception {
        assertEquals(R.id.setLockFragment, destinationAfterStart());
    }

    @Test
    public void storedLockGoesToUnlock() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("io.tellarel.tellarel.sharedprefs", 0)
                .edit().putString("PATTERN_LOCK_KEY", "1234").commit();
        assertEquals(R.id.unlockAppFragment, destinationAfterStart());
    }
}
