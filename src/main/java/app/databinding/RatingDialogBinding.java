/*
 * Binds the rating dialog. The constructor maps twelve child views by id, including the app icon
 * and title, the headings, the rating bar, the feedback input and four text actions. It keeps only
 * the root frame as a field. The layout has no variables, so executeBindings only clears
 * dirtyFlags, which is set in the constructor and in invalidateAll under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.tellarel.applock.R;

public final class RatingDialogBinding extends RatingDialogBindingBase {

  public long dirtyFlags = -1;

  public final FrameLayout rootLayout;

  /**
   * Gives the slot index, from 1 to 12, for each view id in the rating dialog. Index 0 is left for
   * the root frame.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    // View id to binding index.
    viewIndexMap.put(R.id.card_view, 1);
    viewIndexMap.put(R.id.image_app_icon, 2);
    viewIndexMap.put(R.id.text_app_title, 3);
    viewIndexMap.put(R.id.text_heading, 4);
    viewIndexMap.put(R.id.text_subheading, 5);
    viewIndexMap.put(R.id.view_ratingbar, 6);
    viewIndexMap.put(R.id.input_feedback, 7);
    viewIndexMap.put(R.id.input_feedback_edittext, 8);
    viewIndexMap.put(R.id.text_cancel, 9);
    viewIndexMap.put(R.id.text_submit, 10);
    viewIndexMap.put(R.id.text_no_thanks, 11);
    viewIndexMap.put(R.id.text_later, 12);
  }

  public RatingDialogBinding(View root) {
    super(/*bindingComponent=*/ null, root, 0);

    // Thirteen slots cover the root plus the twelve mapped ids. A new entry in viewIndexMap needs
    // this count raised, or its slot falls outside the array.
    final Object[] bindings = mapBindings(null, root, 13, null, viewIndexMap);
    // Each cast checks that the view in the layout has the expected type. The locals end with the
    // constructor, so callers reach only rootLayout.
    final MaterialCardView cardView = (MaterialCardView) bindings[1];
    final ShapeableImageView appIcon = (ShapeableImageView) bindings[2];
    final TextInputLayout inputFeedback = (TextInputLayout) bindings[7];
    final TextInputEditText inputFeedbackEdittext = (TextInputEditText) bindings[8];
    final MaterialTextView appTitle = (MaterialTextView) bindings[3];
    final MaterialTextView textCancel = (MaterialTextView) bindings[9];
    final MaterialTextView textHeading = (MaterialTextView) bindings[4];
    final MaterialTextView textLater = (MaterialTextView) bindings[12];
    final MaterialTextView textNoThanks = (MaterialTextView) bindings[11];
    final MaterialTextView textSubheading = (MaterialTextView) bindings[5];
    final MaterialTextView textSubmit = (MaterialTextView) bindings[10];
    final RatingBar viewRatingbar = (RatingBar) bindings[6];

    rootLayout = (android.widget.FrameLayout) bindings[0];
    rootLayout.setTag(null);
    // Registering the binding on the root lets the binding library return this instance for that
    // view later.
    setRootTag(root);

    synchronized (this) {
      // Marks the binding dirty so the requested rebind runs executeBindings once.
      this.dirtyFlags = 0x1L;
    }

    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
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
