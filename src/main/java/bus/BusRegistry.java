package bus;

import java.util.ArrayList;

/**
 * The screens alive at the moment, registered from onCreate to onDestroy.
 */
public final class BusRegistry {

    public static final ArrayList<Object> subscribers = new ArrayList<>();

    public static synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
