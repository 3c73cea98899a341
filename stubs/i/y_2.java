// Stands in for appcompat's AppCompatDelegateImpl (obfuscated i.y_2): its context J.
package i;

import android.content.Context;

public class y_2 extends m_2 {
    public Context J;
}
