// Stand-in for androidx.webkit's boundary interface WebViewProviderBoundaryInterface (webkit is not served)
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
