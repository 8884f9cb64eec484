/*
 * Value describing one stream piece: an init flag, its URL, an offset and a duration in
 * microseconds. create builds a spec with isInit false, and the other three fields take part in
 * equals.
 */
package media.parse.session;

import analytics.Analytics;

import java.util.Arrays;

public final class StreamSpec {

    public final boolean isInit;
    public final String  url;
    /**
     * offset is not final, so a spec can change after being stored in a hashed collection. equals
     * reads offset, but hashCode does not.
     */
    public       long    offset;
    public final long    durationUs;

    public StreamSpec(boolean isInit, String url, long offset, long durationUs) {
        this.isInit     = isInit;
        this.url        = url;
        this.offset     = offset;
        this.durationUs = durationUs;
    }

    public static StreamSpec create(long offset, long durationUs, String url) {
        return new StreamSpec(false, url, offset, durationUs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamSpec that = (StreamSpec) o;
        return Analytics.equal(isInit, that.isInit) && Analytics.equal(url, that.url) && Analytics.equal(
                offset,
                that.offset
        ) && Analytics.equal(durationUs, that.durationUs);
    }

    @Override
    public int hashCode() {
        // Hashes only the URL. Equal specs always share a URL, so they still produce equal hashes.
        return Arrays.hashCode(new Object[]{url});
    }

    @Override
    public String toString() {
        return "{ isInit: " + isInit + ", url: " + url + ", offset: " + offset + ", durationUs: " +
                durationUs + " }";
    }
}
