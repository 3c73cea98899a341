// Stand-in for androidx.core's InputContentInfoCompat impl interface as compiled (obfuscated e1.g_2)
package e1;

import android.content.ClipDescription;
import android.net.Uri;

public interface g_2 {
    Uri d();

    ClipDescription getDescription();

    Uri h();
}
