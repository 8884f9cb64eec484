/*
 * Four saved-state key names kept as a fixed list.
 */
package statekeys;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Saved-state keys of the browser view (BrowserViewContainer). */
public final class BrowserStateKeys {
    /**
     * The unmodifiable wrapper makes add or remove throw UnsupportedOperationException.
     */
    public static final List<String> KEYS = Collections.unmodifiableList(Arrays.asList(
            "WEB_BROWSER_VC_BROWSER_TAB_ITEMS",
            "WEB_BROWSER_VC_BROWSER_BOOKMARKS_RECREATE",
            "WEB_BROWSER_VC_BROWSER_DOWNLOAD_BUTTON_X_PERCENT",
            "WEB_BROWSER_VC_BROWSER_DOWNLOAD_BUTTON_Y_PERCENT"));

    private BrowserStateKeys() {
    }
}
