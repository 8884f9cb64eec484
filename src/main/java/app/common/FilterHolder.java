package app.common;

/** One request filter of the ad blocker (an adfilter.RequestFilter), swapped when lists reload. */
public final class FilterHolder {
    public volatile Object filter;

    public FilterHolder(Object filter) {
        this.filter = filter;
    }
}
