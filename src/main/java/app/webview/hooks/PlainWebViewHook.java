/*
 * Injects the script built from HookScriptChars.plain, and keeps running it until the page is
 * marked injected.
 */
package app.webview.hooks;

public final class PlainWebViewHook extends BaseWebViewHook {

    public static final String script;

    static {
        script = String.copyValueOf(HookScriptChars.plain);
    }

    @Override
    public final String getScript() {
        return script;
    }

    @Override
    public final boolean isEnabled() {
        return !injected;
    }
}
