package exemptions;

import java.net.URL;
import java.util.List;

/**
 * Hosts whose media requests are never handed to the page script: YouTube's streams are not
 * downloadable here, and its pages would answer every segment request.
 */
public abstract class ScriptExemptions {
    public static final List<String> HOSTS = List.of("googlevideo.com", "youtube.com", "ytimg.com");

    public static boolean isExempt(URL url) {
        String host = url.getHost();
        if (host == null) {
            return false;
        }
        for (String exempt : HOSTS) {
            if (host.equals(exempt) || host.endsWith("." + exempt)) {
                return true;
            }
        }
        return false;
    }
}
