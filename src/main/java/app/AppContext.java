package app;

import android.content.Context;

import app.helpers.AppHelpers;

/**
 * The application context, for code that has none at hand.
 */
public final class AppContext {

    public static final Context context = AppHelpers.application;
}
