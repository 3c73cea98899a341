// Stands in for Material's PasswordToggleEndIconDelegate (obfuscated m8.u_2; package-private in
// Material): the masked field and the icon refresh DispatchClickListener kind 5 uses.
package m8;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    public void p() {
    }
}
