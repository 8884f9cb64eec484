package session;

import android.content.ComponentName;

import app.browser.SessionCallback;
import tabservice.TabsService;

/** An open Custom Tabs session: the service, this app's callback and the service's component. */
public final class FontRequest {
    public final TabsService service;
    public final SessionCallback callback;
    public final ComponentName componentName;

    public FontRequest(TabsService service, SessionCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
