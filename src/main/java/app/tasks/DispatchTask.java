package app.tasks;

import android.webkit.WebView;

import app.webview.hooks.BaseWebViewHook;

/**
 * Step posted to another thread; kind picks what it runs. Kind 2: the injection script of a page
 * hook runs once on the main thread, unless a run is already marked for the page.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                BaseWebViewHook hook = (BaseWebViewHook) target;
                synchronized (hook) {
                    if (!hook.loadScheduled) {
                        hook.loadScheduled = true;
                        hook.runScript((WebView) argument);
                    }
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
