package webfeature;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The WebView features the app asks about, by public name, with the first platform release whose
 * framework offers them.
 */
public final class WebFeature implements ConditionalFeature {
    public static final Set<WebFeature> VALUES = new HashSet<>(Arrays.asList(
            new WebFeature("SERVICE_WORKER_BASIC_USAGE", 24),
            new WebFeature("ALGORITHMIC_DARKENING", 33)));

    public final String publicName;
    public final int frameworkSdk;

    public WebFeature(String publicName, int frameworkSdk) {
        this.publicName = publicName;
        this.frameworkSdk = frameworkSdk;
    }

    @Override
    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= frameworkSdk;
    }

    /** Support added by a WebView update is not asked for here; only the framework's counts. */
    @Override
    public boolean isSupportedByWebView() {
        return false;
    }
}
