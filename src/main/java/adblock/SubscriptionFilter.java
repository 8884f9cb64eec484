package adblock;

import utils.AppUtils;
import app.util2.CommonUtils;

public final class SubscriptionFilter {

    public final int type;

    public SubscriptionFilter(int type) {
        this.type = type;
    }

    public final boolean isSubscribeUrl(String url) {
        switch(this.type) {
        case 0:
            url = CommonUtils.urlDecode(url);
            return url.startsWith("abp:subscribe") || url.startsWith("abp://subscribe");
        default:
            url = AppUtils.getUrlHost(url);
            return url.startsWith("subscribe.adblockplus.org");
        }
    }

    /**
     * Returns the text from `startIndex` up to the next '&', or to the end, URL-decoded. For
     * example, "a=1&b=2" with index 2 gives "1".
     */
    public static String extractParam(String str, int startIndex) {
        int endIndex = str.indexOf('&', startIndex);
        if(endIndex != -1) {
            str = str.substring(startIndex, endIndex);
        } else {
            str = str.substring(startIndex);
        }
        return CommonUtils.urlDecode(str);
    }
}
