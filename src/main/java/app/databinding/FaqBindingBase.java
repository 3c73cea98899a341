package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.tellarel.applock.R;

/**
 * Typed views of the FAQ screen (fragment_faqs), in the order FaqBinding passes them.
 */
public abstract class FaqBindingBase extends ViewDataBinding {

  public final NestedScrollView contentView;
  public final MaterialTextView part1Text;
  public final MaterialTextView part2Text;
  public final MaterialTextView part3Text;
  public final MaterialToolbar toolbar;
  public final VideoView videoBackgroundUsage;

  /**
   * The three MaterialTextViews come in a row, so swapping part1Text, part2Text or part3Text still
   * compiles but binds the wrong view.
   */
  public FaqBindingBase(View root, NestedScrollView contentView, MaterialTextView part1Text,
      MaterialTextView part2Text, MaterialTextView part3Text, MaterialToolbar toolbar,
      VideoView videoBackgroundUsage) {
    // There is no binding component and no local fields, so nothing here is observed.
    super(null, root, 0);
    this.contentView = contentView;
    this.part1Text = part1Text;
    this.part2Text = part2Text;
    this.part3Text = part3Text;
    this.toolbar = toolbar;
    this.videoBackgroundUsage = videoBackgroundUsage;
  }

  public static FaqBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The returned object is this class only while fragment_faqs declares this binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_faqs, root, attachToRoot);
  }
}
