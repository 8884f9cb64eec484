// Stand-in for AdMob's signal collection web view.
package signals;

public final class WebViewHandle {
}
