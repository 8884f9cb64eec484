/*
 * Holds one shared EventDispatcher over the private downloadStartStateSettings preferences. It is
 * created when the class is first initialised, so AppHelpers.application must already be set by
 * then.
 */
package downloads;

import android.content.Context;

import app.analytics.dispatch.EventDispatcher;

import app.helpers.AppHelpers;

public abstract class StartStateSettings {

    public static final EventDispatcher startStateSettings = new EventDispatcher(AppHelpers.application.getSharedPreferences("downloadStartStateSettings", Context.MODE_PRIVATE), 17);
    
}
