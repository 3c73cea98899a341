// Stand-in for androidx.core's internal font-provider query interface (FontProvider.ContentQueryWrapper; not public).
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
