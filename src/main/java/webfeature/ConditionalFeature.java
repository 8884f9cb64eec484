package webfeature;

/**
 * A WebView feature that is present only on some platform releases or WebView versions.
 */
public interface ConditionalFeature {
    boolean isSupportedByFramework();

    boolean isSupportedByWebView();
}
