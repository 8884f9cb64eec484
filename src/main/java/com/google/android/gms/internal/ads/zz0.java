package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the content views (browser, files, downloads) that the main screen swaps in and out of
 * its content frame. The host attaches an activity, then calls o1 (create), S0 (build the views),
 * b (shown) / e (hidden), onResume / onPause, k1 (save state) and onDestroy, and forwards the
 * options menu (Q, w), back (f) and item ids (onItemSelected).
 */
public abstract class zz0 {
    public FragmentActivity activity;
    public boolean created;
    public boolean shown;
    public boolean resumed;
    public boolean destroyed;

    public void attach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    /** The activity the view is attached to. */
    public FragmentActivity j() {
        return this.activity;
    }

    /** The context to inflate and resolve resources with. */
    public Context k() {
        return this.activity;
    }

    /** j() under the name the browser's views call it by. */
    public FragmentActivity getActivity() {
        return j();
    }

    /** k() under the name the browser's views call it by. */
    public Context getContext() {
        return k();
    }

    /** Create: runs once, before S0. */
    public void o1(Bundle savedState) {
        this.created = true;
    }

    /** Builds the view tree and returns its root. */
    public abstract View S0(LayoutInflater inflater, ViewGroup parent, Bundle savedState);

    /** The root built by S0. */
    public abstract View u0();

    /** Saves what S0 must restore after recreation; a view with no such state saves nothing. */
    public void k1(Bundle outState) {
    }

    /** The view was put into the content frame. */
    public void b() {
        this.shown = true;
    }

    /** The view was taken out of the content frame. */
    public void e() {
        this.shown = false;
    }

    public void onResume() {
        this.resumed = true;
    }

    public void onPause() {
        this.resumed = false;
    }

    public void onDestroy() {
        this.destroyed = true;
        this.resumed = false;
        this.shown = false;
    }

    /** Back pressed: true when the view consumed it. */
    public boolean f() {
        return false;
    }

    /** Options menu: true when the view put items into it. */
    public boolean Q(Menu menu, MenuInflater inflater) {
        return false;
    }

    /** Options item chosen: true when handled. */
    public boolean w(MenuItem item) {
        return onItemSelected(item.getItemId());
    }

    /** Action id from the toolbar or the actions popup: true when handled. */
    public boolean onItemSelected(int id) {
        return h(id);
    }

    /** Action ids for views that handle them under this name. */
    public boolean h(int id) {
        return false;
    }

    /** Multi-window mode changed. */
    public void g(boolean inMultiWindow) {
        View root = u0();
        if (root != null) {
            root.requestLayout();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        View root = u0();
        if (root != null) {
            root.requestLayout();
        }
    }
}
