package tips;

import android.content.Context;

import app.analytics.dispatch.EventDispatcher;
import app.helpers.AppHelpers;

/**
 * Which one-time tips were shown (wasOnFirstEnableDialogShown, ...), kept in their own file.
 */
public abstract class TipSettings {

    public static final EventDispatcher store =
            new EventDispatcher(AppHelpers.application.getSharedPreferences("TipSettings", Context.MODE_PRIVATE), 17);
}
