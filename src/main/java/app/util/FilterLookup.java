package app.util;

import java.util.List;

import adblock.RequestInfo;
import filter.RequestFlags;

/** Questions the ad blocker answers about pages and requests. */
public interface FilterLookup {
    /** The CSS selectors to hide on the page. */
    List getItems(String pageHost, String pageUrl);

    /** The element hiding rules that apply on the page. */
    List getList(String pageHost, String pageUrl);

    /** True when a "$document" exception covers the page. */
    boolean containsEntry(String pageHost, String pageUrl);

    /** True when the request is to be blocked; it is recorded with info. */
    boolean insertEntry(String url, RequestFlags flags, String pageUrl, String pageHost, long time, RequestInfo info);

    /** True when element hiding is off for the page. */
    boolean isEnabledFor(String pageHost, String pageUrl);
}
