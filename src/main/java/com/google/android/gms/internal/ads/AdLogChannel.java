package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * One log channel (a level) of the ads code: h logs a message, g with one argument, f with two,
 * i with three.
 */
public final class AdLogChannel {
    public final int priority;

    public AdLogChannel(int priority) {
        this.priority = priority;
    }

    public void h(String message) {
        Log.println(priority, "Ads", message);
    }

    public void g(Object a, String message) {
        Log.println(priority, "Ads", message + " " + a);
    }

    public void f(Object a, Object b, String message) {
        Log.println(priority, "Ads", message + " " + a + " " + b);
    }

    public void i(String message, Object a, Object b, Object c) {
        Log.println(priority, "Ads", message + " " + a + " " + b + " " + c);
    }
}
