// Stand-in for a Phenotype file-uri builder (obfuscated h5.n_2; not served)
package h5;

import android.content.Context;
import android.net.Uri;

public class n_2 {
    private final Context context;
    private String module = "";
    private String path = "";

    public n_2(Context context) {
        this.context = context;
    }

    public void x(String module) {
        this.module = module;
    }

    public void A(String path) {
        this.path = path;
    }

    public Uri B() {
        return Uri.parse("android://" + context.getPackageName() + "/files/" + module + path);
    }
}
