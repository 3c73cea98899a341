/*
 * Binds a recovery-question screen: a toolbar, an AutoCompleteTextView for the question, an answer
 * field, a save button, a text view and a switch. mapBindings fills an 11-slot array from
 * sViewsWithIds. Six slots go to the base constructor, while the app bar, two TextInputLayouts and
 * a message text are only cast. dirtyFlags, under the lock on this, records whether a rebind is
 * pending and nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class SecretAnswerBinding extends SecretAnswerBindingBase {

    /**
     * Resource id to slot, with values 1 to 10 in an 11-slot array. Slot 0 is the root
     * CoordinatorLayout, which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    public SecretAnswerBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private SecretAnswerBinding(View root, Object[] bindings) {
        // Passed in the base constructor's order: answer field (slot 7), save button (8), switch
        // (10), question field (5), text view (9), toolbar (2). A type mismatch in any slot throws
        // ClassCastException.
        super(root, (TextInputEditText) bindings[7], (MaterialButton) bindings[8], (MaterialSwitch) bindings[10],
                (AutoCompleteTextView) bindings[5], (MaterialTextView) bindings[9], (MaterialToolbar) bindings[2]);
        // Type-checks views that this binding does not keep
        AppBarLayout appBarLayout = ((AppBarLayout) bindings[1]);
        // Slot 6 holds the view with id email_input_edittext, and that view must be a
        // TextInputLayout for this cast to pass.
        TextInputLayout emailInputEditText = ((TextInputLayout) bindings[6]);
        TextInputLayout questionInputLayout = ((TextInputLayout) bindings[4]);
        MaterialTextView questionsMessageTextView = ((MaterialTextView) bindings[3]);
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        // Clears the root's plain tag, which mapBindings has already read, before setRootTag
        // registers this binding on the root view.
        coordinatorLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Nonzero, so hasPendingBindings returns true until it is cleared.
            this.dirtyFlags = 1L;
        }
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        // Writes no view, so a rebind only resets the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    public long dirtyFlags = -1;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.questions_message_textView, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.question_input_layout, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_recovery_question, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.email_input_edittext, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.answer_input_editText, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_save, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_secret_answer, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_disable_secret_answer, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
