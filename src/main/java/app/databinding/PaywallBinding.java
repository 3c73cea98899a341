/*
 * Declares the paywall screen binding. It exposes the views for the monthly and yearly plan cards
 * and prices, the savings chips, the panels for an active or inactive subscription, loading and
 * error states, and the toolbar. The static inflate method creates an instance through
 * DataBindingUtil. The fields are filled once in the constructor and never reassigned.
 */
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

public abstract class PaywallBinding extends ViewDataBinding {

  public final MaterialButton buttonMonthly;

  public final MaterialCardView cardMonthly;

  public final MaterialCardView cardYearly;

  public final Chip chipMonthlySavings;

  public final Chip chipYearlySavings;

  public final LinearLayout layoutActiveSubscription;

  public final LinearLayout layoutInactiveSubscription;

  public final LinearProgressIndicator progressLoading;

  public final MaterialButton buttonYearly;

  public final MaterialTextView textError;

  public final MaterialTextView textManageSubscription;

  public final MaterialTextView textMonthlyOriginalPrice;

  public final MaterialTextView textMonthlyPrice;

  public final MaterialTextView textRestorePurchases;

  public final MaterialTextView textWinBackOffer;

  public final MaterialTextView textYearlyOriginalPrice;

  public final MaterialTextView textYearlyPrice;

  public final MaterialTextView textYearlySavingsVsMonthly;

  public final MaterialToolbar toolbar;

  /**
   * Arguments are stored by position, not by name. negativeButton becomes buttonMonthly and
   * positiveButton becomes buttonYearly. titleView becomes textError. bodyView and footerView
   * become the monthly original and current prices. valueView becomes the win-back text. hintView
   * and captionView become the yearly original and current prices. detailView becomes the yearly
   * savings text. A caller must pass the views in this exact order.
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
      MaterialTextView textManageSubscription,
      MaterialTextView bodyView,
      MaterialTextView footerView,
      MaterialTextView textRestorePurchases,
      MaterialTextView valueView,
      MaterialTextView hintView,
      MaterialTextView captionView,
      MaterialTextView detailView,
      MaterialToolbar toolbar) {
    // The zero local field count means the binding observes no fields.
    super(/*bindingComponent=*/ null, _root, 0);
    this.buttonMonthly = negativeButton;
    this.buttonYearly = positiveButton;
    this.cardMonthly = firstCard;
    this.cardYearly = secondCard;
    this.chipMonthlySavings = firstChip;
    this.chipYearlySavings = secondChip;
    this.layoutActiveSubscription = firstContainer;
    this.layoutInactiveSubscription = secondContainer;
    this.progressLoading = progressIndicator;
    this.textError = titleView;
    this.textManageSubscription = textManageSubscription;
    this.textMonthlyOriginalPrice = bodyView;
    this.textMonthlyPrice = footerView;
    this.textRestorePurchases = textRestorePurchases;
    this.textWinBackOffer = valueView;
    this.textYearlyOriginalPrice = hintView;
    this.textYearlyPrice = captionView;
    this.textYearlySavingsVsMonthly = detailView;
    this.toolbar = toolbar;
  }

  public static PaywallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the paywall fragment layout and returns the binding that DataBindingUtil creates
    // for it, typed as PaywallBinding through inference. When attachToRoot is true, the inflated
    // view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_paywall, root, attachToRoot);
  }
}
