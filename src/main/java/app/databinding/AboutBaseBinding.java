/*
 * Gives the about screen's views as typed fields, so callers can reach them without looking each
 * one up by ID. A subclass finds the views in the inflated tree and passes them to the
 * constructor, which stores each one in a final field. inflate is the entry point: it inflates
 * fragment_about through DataBindingUtil, which builds the matching concrete binding and returns
 * it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.tellarel.applock.R;

public abstract class AboutBaseBinding extends ViewDataBinding {

  /**
   * Each view field is final and set only in the constructor, so it refers to the same view for as
   * long as the binding lives.
   */
  public final com.google.android.material.imageview.ShapeableImageView facebookIcon;
  public final com.google.android.material.imageview.ShapeableImageView instagramIcon;
  public final com.google.android.material.imageview.ShapeableImageView telegramIcon;
  public final View developerLayout;
  public final com.google.android.material.textview.MaterialTextView creditsText;
  public final com.google.android.material.textview.MaterialTextView faqsText;
  public final com.google.android.material.textview.MaterialTextView textPrivacyOptions;
  public final com.google.android.material.textview.MaterialTextView privacyPolicyText;
  public final com.google.android.material.textview.MaterialTextView textSecretAnswer;
  public final com.google.android.material.textview.MaterialTextView textSendDebugReport;
  public final com.google.android.material.textview.MaterialTextView termsText;
  public final com.google.android.material.textview.MaterialTextView versionText;
  public final com.google.android.material.textview.MaterialTextView websiteText;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * The parameter order is the contract with the subclass. Nine parameters share the
   * MaterialTextView type, so swapping two of them still compiles but wires the wrong view. Some
   * names differ between parameter and field: privacyOptionsText is stored in textPrivacyOptions.
   */
  public AboutBaseBinding(View _root
      , com.google.android.material.imageview.ShapeableImageView facebookIcon
      , com.google.android.material.imageview.ShapeableImageView instagramIcon
      , com.google.android.material.imageview.ShapeableImageView telegramIcon
      , android.view.View developerLayout
      , com.google.android.material.textview.MaterialTextView creditsText
      , com.google.android.material.textview.MaterialTextView faqsText
      , com.google.android.material.textview.MaterialTextView privacyOptionsText
      , com.google.android.material.textview.MaterialTextView privacyPolicyText
      , com.google.android.material.textview.MaterialTextView secretAnswerText
      , com.google.android.material.textview.MaterialTextView sendDebugReportText
      , com.google.android.material.textview.MaterialTextView termsText
      , com.google.android.material.textview.MaterialTextView versionText
      , com.google.android.material.textview.MaterialTextView websiteText
      , com.google.android.material.appbar.MaterialToolbar toolbar
  ) {
    // A null binding component and a local field count of 0 mean this binding observes no fields.
    super(null, _root, 0);
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.telegramIcon = telegramIcon;
    this.developerLayout = developerLayout;
    this.creditsText = creditsText;
    this.faqsText = faqsText;
    this.textPrivacyOptions = privacyOptionsText;
    this.privacyPolicyText = privacyPolicyText;
    this.textSecretAnswer = secretAnswerText;
    this.textSendDebugReport = sendDebugReportText;
    this.termsText = termsText;
    this.versionText = versionText;
    this.websiteText = websiteText;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the view is not added
   * to it. The return type is inferred from the method, so the assignment throws
   * ClassCastException if the binding built for fragment_about is not an AboutBaseBinding.
   */
  public static AboutBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_about, root, attachToRoot);
  }
}
