package app.store;

import java.util.HashMap;
import java.util.List;

/**
 * Lists kept under string keys; put replaces the list of a key.
 */
public final class KeyedListStore {
    public final HashMap<String, List> lists = new HashMap<>();

    public synchronized void put(String key, List list) {
        lists.put(key, list);
    }

    public synchronized List get(String key) {
        return lists.get(key);
    }
}
