package records;

import java.util.ArrayList;
import java.util.List;

import adblock.AdBlockPrefs;
import app.util.FilterEngine;
import filter.DomainRule;
import filterstore.AdBlockFilterStore;

/**
 * The element hiding rules of the ad-block lists, as page scripts ask for them: findMatches gives
 * the CSS selectors of the elements to hide on a page, findRelated the selectors the lists except
 * there. Pages on whitelisted hosts get none.
 */
public final class RecordRepository {
    /** Whether element hiding is switched off. */
    public static final class Settings {
        public boolean isDisabled() {
            return !AdBlockPrefs.isAdBlockEnabled();
        }
    }

    /** Lookups in the loaded filter engine, under its read lock. */
    public static final class Dao {
        public List<String> findMatches(String pageUrl, String host) {
            AdBlockFilterStore store = AdBlockFilterStore.getInstance();
            store.lock.readLock().lock();
            try {
                return store.engine.findItems(host, pageUrl);
            } finally {
                store.lock.readLock().unlock();
            }
        }

        public List<String> findRelated(String pageUrl, String host) {
            AdBlockFilterStore store = AdBlockFilterStore.getInstance();
            List<String> selectors = new ArrayList<>();
            store.lock.readLock().lock();
            try {
                for (DomainRule rule : store.engine.findList(host, pageUrl)) {
                    if (rule.isException) {
                        selectors.add(rule.selector);
                    }
                }
            } finally {
                store.lock.readLock().unlock();
            }
            return selectors;
        }
    }

    public final Settings settings = new Settings();
    public final Dao dao = new Dao();

    /** The key rules are looked up by: the page's host. */
    public static String keyFor(String pageUrl) {
        return app.idn.IdnConverter.convertHost(pageUrl);
    }

    /** Pages on hosts of the ad-block whitelist. */
    public boolean isExcluded(String pageUrl) {
        return app.adblockstore.AdblockManager.getWhitelist().getItems().contains(keyFor(pageUrl));
    }
}
