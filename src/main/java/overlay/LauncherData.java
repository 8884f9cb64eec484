package overlay;

import android.content.Intent;

/**
 * What an ad's "open" message asks to launch: a ready intent, or a URL with its MIME type,
 * package, component ("package/class") and flags; directLaunch asks for a custom tab instead.
 */
public final class LauncherData {
    public Intent intent;
    public String url;
    public String mimeType;
    public String packageName;
    public String componentName;
    public String flags;
    public boolean directLaunch;
}
