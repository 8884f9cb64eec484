package app.consent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a consent request tells the consent server about the app and the device.
 */
public class ConsentRequest {
    public Object appId;
    public Object deviceInfo;
    public Object languageCode;
    public Object underAgeOfConsent;
    public Object storedInfos = Collections.emptyMap();
    public Object screenInfo;
    public Object appInfo;
    public Object sdkInfo;
    public Object debugParams = Collections.emptyList();
}
