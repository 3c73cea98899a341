package io.tellarel.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting the lock on first start and unlocking the app on later starts, through the screens' own views. */
@RunWith(RobolectricTestRunner.class)
public class SetLockUnlockTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("io.tellarel.tellarel.sharedprefs", 0);
    }

    static void idle() {
        // Advancing 200 ms of looper time runs delayed posts as well as immediate ones; anything
        // delayed longer still waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static FragmentActivity start() throws Exception {
        FragmentActivity activity = StartRoutingTest.launch();
        idle();
        return activity;
    }

    static int destination(FragmentActivity activity) {
        // Reads the NavController's current destination; it throws if none is set yet.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        return host.getNavController().getCurrentDestination().getId();
    }

    static void selectType(FragmentActivity activity, int position) {
        AutoCompleteTextView types = activity.findViewById(R.id.text_password_type);
        // The listener is called directly, with the position also given as the id; the parent and
        // view are null, so the listener must not use them.
        types.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }

    static void pressKeys(FragmentActivity activity, String keys) {
        ViewGroup pad = activity.findViewById(R.id.view_pin_lock);
        // Keys are found by their label, not their position, so this still works when the pad is
        // shuffled; each character clicks every button that shows it.
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                TextView button = (TextView) pad.getChildAt(i);
                if (button.getText().toString().equals(String.valueOf(key))) button.performClick();
            }
        }
        idle();
    }

    static void drawPattern(FragmentActivity activity, int... cells) {
        ViewGroup grid = activity.findViewById(R.id.view_pattern_lock);
        for (int i = 0; i < cells.length; i++) {
            // Each cell is touched 5 px inside its top-left corner: the first with DOWN, the rest
            // with MOVE, like a finger dragging.
            View cell = grid.getChildAt(cells[i]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.getX() + 5, cell.getY() + 5, 0));
        }
        // The UP at -1, -1 ends the gesture outside every cell, so no extra cell is added.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1, -1, 0));
        idle();
    }

    @Test
    public void setsFourDigitPinAndLandsHome() throws Exception {
        FragmentActivity activity = start();
        // Position 2 in the type list is the 4-digit PIN, as the stored type below shows.
        selectType(activity, 2);
        pressKeys(activity, "1234");
        assertEquals("4-PIN", prefs().getString("PASSWORD_TYPE", null));
        assertEquals("1234", prefs().getString("PATTERN_LOCK_KEY", null));
        assertEquals(R.id.homeFragment, destination(activity));
    }

    @Test
    public void setsPatternAndLandsHome() throws Exception {
        FragmentActivity activity = start();
        // Four cells is enough, and the stored key is the cell indices joined, "0125".
        drawPattern(activity, 0, 1, 2, 5);
        assertEquals("PATTERN", prefs().getString("PASSWORD_TYPE", null));
        assertEquals("0125", prefs().getString("PATTERN_LOCK_KEY", null));
        assertEquals(R.id.homeFragment, destination(activity));
    }

    @Test
    public void tooShortPatternIsRefused() throws Exception {
        FragmentActivity activity = start();
        // Three cells are refused with a toast, and nothing is stored.
        drawPattern(activity, 0, 1, 2);
        assertEquals(activity.getString(R.string.select_4_dots_toast), ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("PATTERN_LOCK_KEY", null));
        assertEquals(R.id.setLockFragment, destination(activity));
    }

    @Test
    public void setsPasswordAndLandsHome() throws Exception {
        FragmentActivity activity = start();
        // Position 1 in the type list is the text password.
        selectType(activity, 1);
        EditText password = activity.findViewById(R.id.password_display);
        password.setText("secret");
        // The DONE editor action submits the password.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("PASSWORD", prefs().getString("PASSWORD_TYPE", null));
        assertEquals("secret", prefs().getString("PATTERN_LOCK_KEY", null));
        assertEquals(R.id.homeFragment, destination(activity));
    }

    @Test
    public void unlockRefusesWrongPinAndOpensHomeOnRightOne() throws Exception {
        prefs().edit().putString("PASSWORD_TYPE", "4-PIN").putString("PATTERN_LOCK_KEY", "1234")
                .putBoolean("IS_FINGERPRINT_LOCK_ACTIVE", false).commit();
        FragmentActivity activity = start();
        pressKeys(activity, "1111");
        TextView message = activity.findViewById(R.id.text_password_state);
        assertEquals(activity.getString(R.string.wrong_pin), message.getText().toString());
        assertEquals(R.id.unlockAppFragment, destination(activity));
        pressKeys(activity, "1234");
        assertEquals(R.id.homeFragment, destination(activity));
    }

    @Test
    public void lockoutAfterFiveWrongPinsOutlastsLeavingTheApp() {
        prefs().edit().putString("PASSWORD_TYPE", "4-PIN").putString("PATTERN_LOCK_KEY", "1234")
                .putBoolean("IS_FINGERPRINT_LOCK_ACTIVE", false).commit();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        FragmentActivity activity = app.get();
        // Five wrong PINs in a row start the lockout.
        for (String pin : new String[] {"1111", "2222", "3333", "4444", "5555"}) pressKeys(activity, pin);
        // The lockout must survive a stop and restart of the activity, so the right PIN is still
        // refused afterwards.
        app.pause().stop().restart().start().resume();
        idle();
        pressKeys(activity, "1234");
        assertEquals(R.id.unlockAppFragment, destination(activity));
    }

    @Test
    public void forgotPasswordShowsAfterThreeWrongPinsAndOpensAppOnRightRecoveryAnswer() throws Exception {
        prefs().edit().putString("PASSWORD_TYPE", "4-PIN").putString("PATTERN_LOCK_KEY", "1234")
                .putInt("RECOVERY_QUESTION_INDEX", 0).putString("RECOVERY_ANSWER", "Rex").commit();
        FragmentActivity activity = start();
        // The forgot-password link appears after the third wrong PIN.
        for (String pin : new String[] {"1111", "2222", "3333"}) pressKeys(activity, pin);
        TextView link = activity.findViewById(R.id.text_forgot_password);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(activity.getString(R.string.forgot_password), link.getText().toString());
        // "Max" is refused and " rex " is accepted, so the answer check ignores case and
        // surrounding spaces; each try reopens the dialog.
        for (String answer : new String[] {"Max", " rex "}) {
            link.performClick();
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.answer_edit_text_view)).setText(answer);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(R.id.homeFragment, destination(activity));
    }
}
