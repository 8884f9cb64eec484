package com.google.android.gms.internal.ads;

/**
 * An ad's click configuration.
 */
public interface ClickConfig {
}
