package app.subscription;

/**
 * One filter list subscription, a row of adblock_subscriptions. expireTime is the refresh
 * interval in seconds, lastUpdateTime the time of the last download in milliseconds.
 */
public final class Subscription {
    public long id;
    public String name;
    public String attribution;
    public String url;
    public long lastUpdateTime;
    public long expireTime;

    public Subscription(long id, String name, String attribution, String url, long lastUpdateTime, long expireTime) {
        this.id = id;
        this.name = name;
        this.attribution = attribution;
        this.url = url;
        this.lastUpdateTime = lastUpdateTime;
        this.expireTime = expireTime;
    }

    /** Due once the interval has passed since the last download, or when never downloaded. */
    public boolean isExpired(long now) {
        return lastUpdateTime <= 0L || now - lastUpdateTime >= expireTime * 1000L;
    }

    @Override
    public String toString() {
        return "id: " + id + ", name: " + name + ", url: " + url + ", lastUpdateTime: " + lastUpdateTime + ", expireTime: " + expireTime;
    }
}
