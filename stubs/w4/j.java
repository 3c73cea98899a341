// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated w4.j: a schema database helper (d the schema); not served)
package w4;

import android.content.Context;

public class j {
    public static final Object d = new Object();

    public j(Object schema, Context context, String name) {
    }
}
