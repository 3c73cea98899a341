package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.tellarel.applock.R;

/**
 * Holds the paywall views; a subclass supplies them after inflating the layout.
 */
public abstract class PaywallBinding extends ViewDataBinding {

  public final MaterialButton negativeButton;

  public final MaterialCardView firstCard;

  public final MaterialCardView secondCard;

  public final Chip firstChip;

  public final Chip secondChip;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final LinearProgressIndicator progressIndicator;

  public final MaterialButton positiveButton;

  public final MaterialTextView titleView;

  public final MaterialTextView subtitleView;

  public final MaterialTextView bodyView;

  public final MaterialTextView footerView;

  public final MaterialTextView labelView;

  public final MaterialTextView valueView;

  public final MaterialTextView hintView;

  public final MaterialTextView captionView;

  public final MaterialTextView detailView;

  public final MaterialToolbar toolbar;

  /**
   * Parameter order differs from field order: positiveButton comes second here.
   */
  public PaywallBinding(
      View _root,
      MaterialButton negativeButton,
      MaterialButton positiveButton,
      MaterialCardView firstCard,
      MaterialCardView secondCard,
      Chip firstChip,
      Chip secondChip,
      LinearLayout firstContainer,
      LinearLayout secondContainer,
      LinearProgressIndicator progressIndicator,
      MaterialTextView titleView,
      MaterialTextView subtitleView,
      MaterialTextView bodyView,
      MaterialTextView footerView,
      MaterialTextView labelView,
      MaterialTextView valueView,
      MaterialTextView hintView,
      MaterialTextView captionView,
      MaterialTextView detailView,
      MaterialToolbar toolbar) {
    // No binding component is passed.
    super(/*bindingComponent=*/ null, _root, 0);
    // Each view is stored as given; null arguments are not rejected.
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.progressIndicator = progressIndicator;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.captionView = captionView;
    this.detailView = detailView;
    this.toolbar = toolbar;
  }

  public static PaywallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_paywall, root, attachToRoot);
  }
}
