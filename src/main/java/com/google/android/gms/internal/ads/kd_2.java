package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.analytics.dispatch.AnalyticsScope;
import app.analytics.dispatch.EventDispatcher;

/**
 * A deferred step, picked by kind: 4 opens a cascading popup's submenu (closing the menu that was
 * open after it), 7 an ad performance ping (not sent: there is no ad server here), 14 logs an
 * analytics event on the measurement worker.
 */
public final class kd_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public kd_2(Object a, Object b, Object c, Object d, int kind, boolean unused) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public kd_2(Object a, Object b, String event, Object pairs, int kind) {
        this(a, b, event, pairs, kind, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                EventDispatcher dispatcher = (EventDispatcher) a;
                ((AnalyticsScope) dispatcher.target).runtime.logEvent((String) b, (String) c, (Bundle) d);
                return;
            }
            case 4: {
                if (b instanceof Menu) {
                    ((Menu) b).close();
                }
                MenuItem item = (MenuItem) c;
                if (item.isEnabled() && item.hasSubMenu() && d instanceof Menu) {
                    ((Menu) d).performIdentifierAction(item.getItemId(), 4);
                }
                return;
            }
            default:
                return;
        }
    }
}
