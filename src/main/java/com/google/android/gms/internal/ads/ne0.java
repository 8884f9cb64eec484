package com.google.android.gms.internal.ads;

import android.view.View;

import app.tabs.FindableTab;
import app.tabs.TabManager;

/**
 * The browser's download button: w the activity, x the tab manager, y the found-media dialog
 * holder, z the orientation the position was applied for, A the button, B its ButtonPosition and
 * C its ButtonMover. v hides the button whatever the page holds.
 */
public final class ne0 {
    public boolean v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;
    public Object A;
    public Object B;
    public Object C;

    /** The button shows while the current tab found media on its page. */
    public boolean b() {
        FindableTab tab = ((TabManager) this.x).currentTab();
        return !this.v && tab != null && tab.getTabCount() > 0;
    }

    public void c() {
        ((View) this.A).setVisibility(b() ? View.VISIBLE : View.GONE);
    }
}
