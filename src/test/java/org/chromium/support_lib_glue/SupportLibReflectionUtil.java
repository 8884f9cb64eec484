package org.chromium.support_lib_glue;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.Map;

/**
 * The installed WebView's support-library glue, which Robolectric has none of: androidx.webkit
 * calls this entry point in the WebView's class loader (app.files.ShadowWebViewGlue gives this
 * one). Its converter turns a WebSettings into settings that keep their algorithmic darkening.
 */
public final class SupportLibReflectionUtil {
    /** The darkening each WebSettings was given. */
    public static final Map<WebSettings, Boolean> darkening = new HashMap<>();

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) -> method.getName().equals("convertSettings")
                ? (InvocationHandler) (settings, setter, value) -> setter.getName().equals("setAlgorithmicDarkeningAllowed")
                        ? darkening.put((WebSettings) args[0], (Boolean) value[0]) : null
                : null;
        return (proxy, method, args) -> method.getName().equals("getWebkitToCompatConverter") ? converter : null;
    }
}
