package app.analytics.dispatch;

/**
 * The kinds of consent the analytics keep: storage for ads and for analytics.
 */
public enum p1_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
