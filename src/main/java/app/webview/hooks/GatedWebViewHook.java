/*
 * Injects the gated script, which is built once from HookScriptChars.gated. It runs only while the
 * page is not yet marked injected, ad blocking is on and the page is not whitelisted.
 */
package app.webview.hooks;

import adblock.AdBlockPrefs;
import adfilter.RequestFilter;
import app.common.FilterHolder;

public final class GatedWebViewHook extends BaseWebViewHook {

    public static final String script;

    public FilterHolder siteFilter;

    static {
        script = String.copyValueOf(HookScriptChars.gated);
    }

    @Override
    public final String getScript() {
        return script;
    }

    @Override
    public final boolean isEnabled() {
        boolean dispatchState = false;
        if (!this.injected) {
            String pageUrl = this.getPageUrl();
            FilterHolder filterHolder = siteFilter;
            // siteFilter must be set before this is called, or it throws NullPointerException.
            if (AdBlockPrefs.isAdBlockEnabled() && !((RequestFilter) filterHolder.filter).isWhitelisted(pageUrl)) {
                dispatchState = true;
            }
        }
        return dispatchState;
    }
}
