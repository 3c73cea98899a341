// Stand-in for androidx.webkit's WebViewProviderFactory as compiled (obfuscated v3.n_2; webkit is not served)
package v3;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface n_2 {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] e();

    StaticsBoundaryInterface getStatics();

    ProfileStoreBoundaryInterface getProfileStore();
}
