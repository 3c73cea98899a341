package io.tellarel.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every mapped layout inflates through DataBindingUtil to its binding class, with its views bound. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Each layout paired with the class DataBindingUtil must return for it. A layout left out of
     * this table is not checked.
     */
    static final Object[][] LAYOUTS = {
        {R.layout.activity_fingerprint, ContainerBinding.class},
        {R.layout.activity_permission_helper, HelperDialogBinding.class},
        {R.layout.activity_selfie_helper, SimpleLinearBinding.class},
        {R.layout.activity_unlock, LockScreenBinding.class},
        {R.layout.dialog_adjust_blur, OverlayAlphaBinding.class},
        {R.layout.dialog_permissions, PermissionsBinding.class},
        {R.layout.dialog_recovery_answer, SecretAnswerBinding2.class},
        {R.layout.dialog_relock_time, RelockTimeBinding.class},
        {R.layout.fragment_about, AboutBinding.class},
        {R.layout.fragment_all_apps, AppPickerBinding.class},
        {R.layout.fragment_biometric_settings, BiometricSetupBinding.class},
        {R.layout.fragment_customization, SettingsFragmentBinding.class},
        {R.layout.fragment_faqs, FaqBinding.class},
        {R.layout.fragment_home, MainBinding.class},
        {R.layout.fragment_intruder_selfie, IntruderSettingsBinding.class},
        {R.layout.fragment_locked_apps, AppLockListBinding.class},
        {R.layout.fragment_paywall, SubscriptionBinding.class},
        {R.layout.fragment_set_lock, PasswordTypeSettingsBinding.class},
        {R.layout.fragment_set_recovery_question, SecretAnswerBinding.class},
        {R.layout.fragment_settings, SettingsBinding.class},
        {R.layout.fragment_start, AppIconItemBinding.class},
        {R.layout.fragment_themes, ThemeChooserBinding.class},
        {R.layout.fragment_unlock_app, LockScreenBinding2.class},
        {R.layout.item_app, AppItemBinding.class},
        {R.layout.item_intruder, IntruderItemBinding.class},
        {R.layout.item_theme, CustomWallpaperItemBinding.class},
        {R.layout.window_dummy_overlay, RootLinearBinding.class},
        {R.layout.window_lock_new_app, NewAppLockDialogBinding.class},
        {R.layout.window_overlay, LockScreenBinding3.class},
        {R.layout.window_rating, RatingDialogBinding.class},
    };

    /**
     * Inflated with the app theme so themed attributes in the layouts resolve.
     */
    final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyLayoutInflatesToItsBinding() throws Exception {
        for (Object[] c : LAYOUTS) {
            // The resource name labels each failure message.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName((Integer) c[0]);
            // Null parent and not attached, so the binding comes from the layout alone.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) c[0], null, false);
            assertEquals(name, c[1], binding.getClass());
            // the layout tag is consumed and the root knows its binding
            assertNull(name, binding.getRoot().getTag());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Walks up to ViewDataBinding so that view fields declared in generated base classes
            // are checked as well.
            for (Class<?> k = binding.getClass(); k != ViewDataBinding.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    // Static fields are skipped. Every instance field holding a view must be
                    // bound.
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        assertNotNull(name + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }

    @Test
    public void bindFindsTheLayoutByItsRootTag() {
        // ThemesFragment binds a view inflated without data binding
        View view = inflater.inflate(R.layout.fragment_themes, null, false);
        // bind finds the layout from the root's tag, so a plainly inflated view still gets its
        // binding fields.
        ThemeChooserBaseBinding binding = DataBindingUtil.bind(view);
        assertSame(view.findViewById(R.id.recycler_view_themes), binding.recyclerView);
        assertSame(view.findViewById(R.id.group_theme_type), binding.themeTypeGroup);
    }
}
