// Stands in for the Mobile Ads SDK's internal SDKCore webview object handed to the initialization callback.
package signals;

public class WebViewHolder {
}
