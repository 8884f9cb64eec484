/*
 * Contract for reading config flags, numbers and strings, starting the source, and registering
 * menu holders to notify.
 */
package app.adblock;

import app.mainmenu.MenuHolder;

public interface RemoteConfigSource {
    public void addCallback(MenuHolder parm1);

    public boolean getBoolean(String parm1);

    public long getLong(String parm1);

    public String getString(String parm1);

    public void onCreate();

    public void removeCallback(MenuHolder parm1);
}
