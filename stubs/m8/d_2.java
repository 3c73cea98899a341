// Stands in for Material's ClearTextEndIconDelegate (obfuscated m8.d_2; package-private in Material):
// the edited field and the icon refresh DispatchClickListener kind 3 uses.
package m8;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void p() {
    }
}
