package tabservice;

import android.os.IInterface;

/** A bound Custom Tabs service (android.support.customtabs.ICustomTabsService). */
public interface TabsService extends IInterface {
}
