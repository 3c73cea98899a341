// Stand-in for a play-services binder proxy (internal; not served).
package remote;

import com.google.android.gms.internal.ads.kg;

public class ServiceProxy extends kg {
}
