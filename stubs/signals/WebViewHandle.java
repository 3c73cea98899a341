// Stand-in for the Mobile Ads SDK's webview handle (internal; not served).
package signals;

public class WebViewHandle {
}
