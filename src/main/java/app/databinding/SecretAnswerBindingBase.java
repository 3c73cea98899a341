package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed views of the recovery question screen (fragment_set_recovery_question), in the order
 * SecretAnswerBinding passes them.
 */
public abstract class SecretAnswerBindingBase extends ViewDataBinding {

  public final TextInputEditText answerInputEditText;
  public final MaterialButton buttonSaveRecoveryQuestion;
  public final MaterialSwitch switchDisableSecretAnswer;
  public final AutoCompleteTextView dropdownRecoveryQuestion;
  public final MaterialTextView textSecretAnswer;
  public final MaterialToolbar toolbar;

  /**
   * Arguments are matched by position. Each view has its own type here, so a swap between
   * different widgets fails to compile.
   */
  public SecretAnswerBindingBase(View root, TextInputEditText answerInputEditText,
      MaterialButton buttonSaveRecoveryQuestion, MaterialSwitch switchDisableSecretAnswer,
      AutoCompleteTextView dropdownRecoveryQuestion, MaterialTextView textSecretAnswer, MaterialToolbar toolbar) {
    // There is no binding component and no observable fields.
    super(null, root, 0);
    this.answerInputEditText = answerInputEditText;
    this.buttonSaveRecoveryQuestion = buttonSaveRecoveryQuestion;
    this.switchDisableSecretAnswer = switchDisableSecretAnswer;
    this.dropdownRecoveryQuestion = dropdownRecoveryQuestion;
    this.textSecretAnswer = textSecretAnswer;
    this.toolbar = toolbar;
  }
}
