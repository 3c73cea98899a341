/*
 * Maps layout resources to their binding classes for the AndroidX data binding library. Two static
 * tables drive the lookups. layoutIds turns a resource id into a local index from 1 to 30, and
 * that index picks a case in getDataBinder. layoutTags turns a root-view tag back into a resource
 * id for getLayoutId. getDataBinder checks that the view's tag names the same layout before it
 * builds the binding, so the index table, the switch and the tag table must stay in step. Layouts
 * missing from the tables yield null or 0, which leaves them to other mappers such as the one
 * returned by collectDependencies.
 */
package io.tellarel.applock;

import util.TagMessages;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutBinding;
import app.databinding.AppIconItemBinding;
import app.databinding.AppItemBinding;
import app.databinding.AppPickerBinding;
import app.databinding.BiometricSetupBinding;
import app.databinding.FaqBinding;
import app.databinding.ContainerBinding;
import app.databinding.PasswordTypeSettingsBinding;
import app.databinding.IntruderItemBinding;
import app.databinding.IntruderSettingsBinding;
import app.databinding.LockScreenBinding;
import app.databinding.LockScreenBinding2;
import app.databinding.LockScreenBinding3;
import app.databinding.AppLockListBinding;
import app.databinding.MainBinding;
import app.databinding.NewAppLockDialogBinding;
import app.databinding.OverlayAlphaBinding;
import app.databinding.HelperDialogBinding;
import app.databinding.PermissionsBinding;
import app.databinding.RatingDialogBinding;
import app.databinding.RelockTimeBinding;
import app.databinding.SecretAnswerBinding;
import app.databinding.SecretAnswerBinding2;
import app.databinding.SettingsBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.ThemeChooserBinding;
import app.databinding.CustomWallpaperItemBinding;
import app.databinding.RootLinearBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id and valued by a local index from 1 to 30. SparseIntArray.get
   * returns 0 for an id that was never put here, which is why callers treat any value above 0 as a
   * hit and 0 as "not mapped". The constructor argument is only the initial capacity and does not
   * limit how many entries the table can hold.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(30);

  static {
    // Each index here must equal the case label that builds this layout's binding. For example,
    // R.layout.fragment_home maps to 14, and case 14 checks for "layout/fragment_home_0" and
    // returns a MainBinding. Adding a layout means a new unused index here, a matching case in
    // getDataBinder and a new layoutTags entry. If any of the three is left out, lookups for that
    // layout return null, return 0 or throw.
    layoutIds.put(R.layout.activity_fingerprint, 1);
    layoutIds.put(R.layout.activity_permission_helper, 2);
    layoutIds.put(R.layout.activity_selfie_helper, 3);
    layoutIds.put(R.layout.activity_unlock, 4);
    layoutIds.put(R.layout.dialog_adjust_blur, 5);
    layoutIds.put(R.layout.dialog_permissions, 6);
    layoutIds.put(R.layout.dialog_recovery_answer, 7);
    layoutIds.put(R.layout.dialog_relock_time, 8);
    layoutIds.put(R.layout.fragment_about, 9);
    layoutIds.put(R.layout.fragment_all_apps, 10);
    layoutIds.put(R.layout.fragment_biometric_settings, 11);
    layoutIds.put(R.layout.fragment_customization, 12);
    layoutIds.put(R.layout.fragment_faqs, 13);
    layoutIds.put(R.layout.fragment_home, 14);
    layoutIds.put(R.layout.fragment_intruder_selfie, 15);
    layoutIds.put(R.layout.fragment_locked_apps, 16);
    layoutIds.put(R.layout.fragment_paywall, 17);
    layoutIds.put(R.layout.fragment_set_lock, 18);
    layoutIds.put(R.layout.fragment_set_recovery_question, 19);
    layoutIds.put(R.layout.fragment_settings, 20);
    layoutIds.put(R.layout.fragment_start, 21);
    layoutIds.put(R.layout.fragment_themes, 22);
    layoutIds.put(R.layout.fragment_unlock_app, 23);
    layoutIds.put(R.layout.item_app, 24);
    layoutIds.put(R.layout.item_intruder, 25);
    layoutIds.put(R.layout.item_theme, 26);
    layoutIds.put(R.layout.window_dummy_overlay, 27);
    layoutIds.put(R.layout.window_lock_new_app, 28);
    layoutIds.put(R.layout.window_overlay, 29);
    layoutIds.put(R.layout.window_rating, 30);
  }

  /**
   * Returns one extra mapper, the base adapters mapper from the data binding library, so that
   * lookups this class answers with null or 0 can be tried there as well. A fresh list and a fresh
   * mapper instance are built on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single root view in two steps. First the resource id is turned into its local index.
   * An index of 0 means the layout is not mapped here, and the method falls through to return null
   * without ever reading the view's tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root of a mapped layout must carry a tag. A missing tag raises an exception instead of
      // giving null, so a caller can tell an untagged view apart from an unmapped layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one expected for its layout, calling equals on the
      // string constant. Because of this, a tag that is not a String also fails the check. On a
      // match, a new binding is built around the view. Otherwise an IllegalArgumentException is
      // thrown, with its message built by TagMessages.concatTag from the received tag and the
      // case's own text. For example, layoutId R.layout.item_app gives index 24, and a tag of
      // "layout/item_app_0" yields an AppItemBinding.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_fingerprint_0".equals(tag)) {
            return new ContainerBinding(view);
          }
          // Reached when the view's tag names some other layout or another suffix of this one.
          // Throwing here means no binding is built for a view whose tag does not match the layout
          // id asked for.
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for activity_fingerprint is invalid. Received: "));
        }
        case  2: {
          if ("layout/activity_permission_helper_0".equals(tag)) {
            return new HelperDialogBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for activity_permission_helper is invalid. Received: "));
        }
        case  3: {
          if ("layout/activity_selfie_helper_0".equals(tag)) {
            return new SimpleLinearBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for activity_selfie_helper is invalid. Received: "));
        }
        case  4: {
          if ("layout/activity_unlock_0".equals(tag)) {
            return new LockScreenBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for activity_unlock is invalid. Received: "));
        }
        case  5: {
          if ("layout/dialog_adjust_blur_0".equals(tag)) {
            return new OverlayAlphaBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for dialog_adjust_blur is invalid. Received: "));
        }
        case  6: {
          if ("layout/dialog_permissions_0".equals(tag)) {
            return new PermissionsBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for dialog_permissions is invalid. Received: "));
        }
        case  7: {
          if ("layout/dialog_recovery_answer_0".equals(tag)) {
            return new SecretAnswerBinding2(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for dialog_recovery_answer is invalid. Received: "));
        }
        case  8: {
          if ("layout/dialog_relock_time_0".equals(tag)) {
            return new RelockTimeBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for dialog_relock_time is invalid. Received: "));
        }
        case  9: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_about is invalid. Received: "));
        }
        case  10: {
          if ("layout/fragment_all_apps_0".equals(tag)) {
            return new AppPickerBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_all_apps is invalid. Received: "));
        }
        case  11: {
          if ("layout/fragment_biometric_settings_0".equals(tag)) {
            return new BiometricSetupBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_biometric_settings is invalid. Received: "));
        }
        case  12: {
          if ("layout/fragment_customization_0".equals(tag)) {
            return new SettingsFragmentBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_customization is invalid. Received: "));
        }
        case  13: {
          if ("layout/fragment_faqs_0".equals(tag)) {
            return new FaqBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_faqs is invalid. Received: "));
        }
        case  14: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new MainBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_home is invalid. Received: "));
        }
        case  15: {
          if ("layout/fragment_intruder_selfie_0".equals(tag)) {
            return new IntruderSettingsBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_intruder_selfie is invalid. Received: "));
        }
        case  16: {
          if ("layout/fragment_locked_apps_0".equals(tag)) {
            return new AppLockListBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_locked_apps is invalid. Received: "));
        }
        case  17: {
          if ("layout/fragment_paywall_0".equals(tag)) {
            return new SubscriptionBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_paywall is invalid. Received: "));
        }
        case  18: {
          if ("layout/fragment_set_lock_0".equals(tag)) {
            return new PasswordTypeSettingsBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_set_lock is invalid. Received: "));
        }
        case  19: {
          if ("layout/fragment_set_recovery_question_0".equals(tag)) {
            return new SecretAnswerBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_set_recovery_question is invalid. Received: "));
        }
        case  20: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_settings is invalid. Received: "));
        }
        case  21: {
          if ("layout/fragment_start_0".equals(tag)) {
            return new AppIconItemBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_start is invalid. Received: "));
        }
        case  22: {
          if ("layout/fragment_themes_0".equals(tag)) {
            return new ThemeChooserBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_themes is invalid. Received: "));
        }
        case  23: {
          if ("layout/fragment_unlock_app_0".equals(tag)) {
            return new LockScreenBinding2(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for fragment_unlock_app is invalid. Received: "));
        }
        case  24: {
          if ("layout/item_app_0".equals(tag)) {
            return new AppItemBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for item_app is invalid. Received: "));
        }
        case  25: {
          if ("layout/item_intruder_0".equals(tag)) {
            return new IntruderItemBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for item_intruder is invalid. Received: "));
        }
        case  26: {
          if ("layout/item_theme_0".equals(tag)) {
            return new CustomWallpaperItemBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for item_theme is invalid. Received: "));
        }
        case  27: {
          if ("layout/window_dummy_overlay_0".equals(tag)) {
            return new RootLinearBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for window_dummy_overlay is invalid. Received: "));
        }
        case  28: {
          if ("layout/window_lock_new_app_0".equals(tag)) {
            return new NewAppLockDialogBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for window_lock_new_app is invalid. Received: "));
        }
        case  29: {
          if ("layout/window_overlay_0".equals(tag)) {
            return new LockScreenBinding3(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for window_overlay is invalid. Received: "));
        }
        case  30: {
          if ("layout/window_rating_0".equals(tag)) {
            return new RatingDialogBinding(view);
          }
          throw new IllegalArgumentException(TagMessages.concatTag(tag, "The tag for window_rating is invalid. Received: "));
        }
      }
    }
    // Reached only for a layout id missing from layoutIds. Every index from 1 to 30 has a case,
    // and each case either returns or throws, so an unmapped id is the only path to this line.
    return null;
  }

  /**
   * Handles layouts whose content is given as several root views. The tag check matches the
   * single-view overload, but no layout here has a case on this path. So the method returns null
   * whenever it does not throw.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An empty array skips the check, so views[0] is read only when it exists, and only the first
    // root's tag is examined. An unmapped layout id also skips the check, whatever the array
    // holds.
    if(views.length != 0 && localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The root tag of each mapped layout to its layout id, for DataBindingUtil.bind. */
  private static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(30);

  static {
    // Each key must be the exact string that the matching case in getDataBinder compares against.
    // That keeps getLayoutId and getDataBinder in agreement on every layout, and the 30 entries
    // here mirror the 30 in layoutIds one for one.
    layoutTags.put("layout/activity_fingerprint_0", R.layout.activity_fingerprint);
    layoutTags.put("layout/activity_permission_helper_0", R.layout.activity_permission_helper);
    layoutTags.put("layout/activity_selfie_helper_0", R.layout.activity_selfie_helper);
    layoutTags.put("layout/activity_unlock_0", R.layout.activity_unlock);
    layoutTags.put("layout/dialog_adjust_blur_0", R.layout.dialog_adjust_blur);
    layoutTags.put("layout/dialog_permissions_0", R.layout.dialog_permissions);
    layoutTags.put("layout/dialog_recovery_answer_0", R.layout.dialog_recovery_answer);
    layoutTags.put("layout/dialog_relock_time_0", R.layout.dialog_relock_time);
    layoutTags.put("layout/fragment_about_0", R.layout.fragment_about);
    layoutTags.put("layout/fragment_all_apps_0", R.layout.fragment_all_apps);
    layoutTags.put("layout/fragment_biometric_settings_0", R.layout.fragment_biometric_settings);
    layoutTags.put("layout/fragment_customization_0", R.layout.fragment_customization);
    layoutTags.put("layout/fragment_faqs_0", R.layout.fragment_faqs);
    layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
    layoutTags.put("layout/fragment_intruder_selfie_0", R.layout.fragment_intruder_selfie);
    layoutTags.put("layout/fragment_locked_apps_0", R.layout.fragment_locked_apps);
    layoutTags.put("layout/fragment_paywall_0", R.layout.fragment_paywall);
    layoutTags.put("layout/fragment_set_lock_0", R.layout.fragment_set_lock);
    layoutTags.put("layout/fragment_set_recovery_question_0", R.layout.fragment_set_recovery_question);
    layoutTags.put("layout/fragment_settings_0", R.layout.fragment_settings);
    layoutTags.put("layout/fragment_start_0", R.layout.fragment_start);
    layoutTags.put("layout/fragment_themes_0", R.layout.fragment_themes);
    layoutTags.put("layout/fragment_unlock_app_0", R.layout.fragment_unlock_app);
    layoutTags.put("layout/item_app_0", R.layout.item_app);
    layoutTags.put("layout/item_intruder_0", R.layout.item_intruder);
    layoutTags.put("layout/item_theme_0", R.layout.item_theme);
    layoutTags.put("layout/window_dummy_overlay_0", R.layout.window_dummy_overlay);
    layoutTags.put("layout/window_lock_new_app_0", R.layout.window_lock_new_app);
    layoutTags.put("layout/window_overlay_0", R.layout.window_overlay);
    layoutTags.put("layout/window_rating_0", R.layout.window_rating);
  }

  /**
   * Works as the inverse of the tag check in getDataBinder: given a root tag, it returns the
   * resource id of that tag's layout. A null tag is never looked up, because HashMap would accept
   * it as a key, and a null or unknown tag gives 0. For example, "layout/window_rating_0" gives
   * R.layout.window_rating, while "layout/window_rating_1" gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : layoutTags.get(tag);
    // The Integer is unboxed only after the null check, so a missing key cannot cause a
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Any id other than 0 returns null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The layouts declare no variables, so BR holds only _all (0).
    return localId == 0 ? "_all" : null;
  }
}
