/*
 * Runnable that performs one WebView action chosen by kind. Kind 0 runs scriptOne with the
 * JSON-quoted value as its argument and ignores the result, and any other kind loads the value as
 * a URL. It does no thread switching itself, so whoever posts it decides where the WebView call
 * runs.
 */
package app.browser2;

import android.webkit.WebView;

import app.webview.hooks.ScriptSnippets;

import org.json.JSONObject;

public final class WebLoadTask implements Runnable {
    public final int kind;
    public final WebView webView;
    public final String value;

    public WebLoadTask(WebView webView, String value, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.value = value;
    }

    @Override
    public final void run() {
        String value = this.value;
        WebView webView = this.webView;
        switch (kind) {
            case 0:
                {
                    String scriptOne = ScriptSnippets.scriptOne;
                    // JSONObject.quote keeps the value a single string literal, so a"b becomes
                    // "a\"b". The null callback discards whatever the script returns.
                    webView.evaluateJavascript(ScriptSnippets.scriptOne + JSONObject.quote(value) + ");", null);
                    return;
                }
            default:
                webView.loadUrl(value);
                return;
        }
    }
}
