package webkit;

import androidx.webkit.internal.WebViewGlueCommunicator;

/** The installed WebView's support-library glue: converter turns platform objects into boundary ones. */
public final class WebViewGlue {
    public static final WebViewGlue instance = new WebViewGlue();

    public final Object converter = WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter();
}
