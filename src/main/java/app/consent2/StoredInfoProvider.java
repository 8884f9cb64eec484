package app.consent2;

import java.util.Map;

/** The consent values stored on the device, sent back with the next request. */
public interface StoredInfoProvider {
    Map getStoredInfo();
}
