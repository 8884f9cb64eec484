package app.files;

import android.webkit.WebView;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric has no WebView provider, so the WebView's class loader is none and androidx.webkit
 * finds no support-library glue. This shadow gives the class loader of the test's glue
 * (org.chromium.support_lib_glue.SupportLibReflectionUtil).
 */
@Implements(WebView.class)
public class ShadowWebViewGlue extends ShadowWebView {

    @Implementation
    protected static ClassLoader getWebViewClassLoader() {
        return SupportLibReflectionUtil.class.getClassLoader();
    }
}
