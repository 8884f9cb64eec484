/*
 * Shared EventDispatcher over a private SharedPreferences file, created once at class
 * initialization from MyApplication's instance.
 */
package app.ui.migration;

import valnonix.apps.vd.application.MyApplication;

import app.analytics.dispatch.EventDispatcher;

public abstract class MigrationPrefs
{
  public static final EventDispatcher prefs = new EventDispatcher(MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryMigrationDialogStateSettings", 0), 17);
}
