package io.tellarel.applock;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher intent, StartFragment routes to set-lock (no lock stored) or to unlock. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    static int destinationAfterStart() throws Exception {
        FragmentActivity activity = launch();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // getCurrentDestination() is read after launch() has idled the looper, so it holds the
        // start fragment's routing result. A null destination would throw here.
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Opens the app from the launcher intent. */
    static FragmentActivity launch() throws Exception {
        return (FragmentActivity) StartApp.launch();
    }

    @Test
    public void noLockGoesToSetLock() throws Exception {
        // Each Robolectric test gets a fresh application with empty preferences, so no lock is
        // stored.
        assertEquals(R.id.setLockFragment, destinationAfterStart());
    }

    @Test
    public void storedLockGoesToUnlock() throws Exception {
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the value is stored before
        // launch() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("io.tellarel.tellarel.sharedprefs", 0)
                .edit().putString("PATTERN_LOCK_KEY", "1234").commit();
        assertEquals(R.id.unlockAppFragment, destinationAfterStart());
    }
}
