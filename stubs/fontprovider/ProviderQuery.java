// Stand-in for androidx.core's internal font-provider query interface (FontProvider.ContentQueryWrapper; not public).
// (Its package is not `fonts`: a `fonts/` folder on the classpath hides the system fonts that Robolectric extracts.)
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
