/*
 * Declares ads feature flags as static sf_2 constants, each pairing a "gads:" key with a default
 * value. Most defaults are Boolean false; D8 and Z6 default to integers and Y6 to a String.
 * a(Context) does not use its context and only raises the initialized flag.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The ads feature flags the app reads, with their defaults (optional features off).
 */
public final class vf_2 {
    public static final sf_2 B2 = new sf_2("gads:paidv2:publisher_option:enabled", Boolean.FALSE);
    public static final sf_2 C2 = new sf_2("gads:paidv2:user_option:enabled", Boolean.FALSE);
    public static final sf_2 C8 = new sf_2("gads:signals:webview_init_retry:enabled", Boolean.FALSE);
    /**
     * Shares the webview_init_retry key prefix with C8 and holds a count (3) rather than an on/off
     * switch.
     */
    public static final sf_2 D8 = new sf_2("gads:signals:webview_init_retry:max", Integer.valueOf(3));
    public static final sf_2 K9 = new sf_2("gads:native_ad_load_on_bg_thread:enabled", Boolean.FALSE);
    public static final sf_2 S3 = new sf_2("gads:custom_tabs:session:enabled", Boolean.FALSE);
    public static final sf_2 T3 = new sf_2("gads:custom_tabs:user_opt_out:enabled", Boolean.FALSE);
    public static final sf_2 S6 = new sf_2("gads:lock_screen_signal:enabled", Boolean.FALSE);
    public static final sf_2 T6 = new sf_2("gads:mediaview_matrix_signal:enabled", Boolean.FALSE);
    public static final sf_2 U6 = new sf_2("gads:view_layout_params_signal:enabled", Boolean.FALSE);
    public static final sf_2 V6 = new sf_2("gads:view_children_signal:enabled", Boolean.FALSE);
    public static final sf_2 W6 = new sf_2("gads:mediaview_scale_type_signal:enabled", Boolean.FALSE);
    public static final sf_2 X6 = new sf_2("gads:package_visibility_override:enabled", Boolean.FALSE);
    public static final sf_2 Y6 = new sf_2("gads:package_visibility_packages", "");
    /**
     * An integer flag whose default is 0, unlike the boolean switches around it.
     */
    public static final sf_2 Z6 = new sf_2("gads:overlay_window_flags", Integer.valueOf(0));
    /**
     * Shares the package_visibility_override key prefix with X6 and holds a Boolean value of its
     * own.
     */
    public static final sf_2 a7 = new sf_2("gads:package_visibility_override:value", Boolean.FALSE);
    public static final sf_2 V2 = new sf_2("gads:gms_version_check:enabled", Boolean.FALSE);
    public static final sf_2 W2 = new sf_2("gads:gms_version_check:bypass", Boolean.FALSE);
    public static final sf_2 V9 = new sf_2("gads:lmd_overlay_token:disabled", Boolean.FALSE);
    public static final sf_2 j6 = new sf_2("gads:csi_pings:enabled", Boolean.FALSE);
    public static final sf_2 s5 = new sf_2("gads:offline_upload:delete_db:enabled", Boolean.FALSE);
    public static final sf_2 u5 = new sf_2("gads:view_parent_signal:enabled", Boolean.FALSE);

    /**
     * Volatile, so a write made in a() is seen by other threads without locking.
     */
    public static volatile boolean initialized;

    /** Loads the flags for the app; without the ads service only the defaults exist. */
    public static void a(Context context) {
        // The context argument is not read; only the flag is set.
        initialized = true;
    }
}
