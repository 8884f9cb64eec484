/*
 * Turns the cached manifest rows of one download into ManifestInfo values that carry its id,
 * minimum buffer time and profiles.
 */
package repository;

import java.util.ArrayList;

import aj.ManifestKey;
import entities.ManifestInfo;

/**
 * The source manifests of the DASH downloads, as kept in ki.ImmutableCollection; read under
 * DbLock.LOCK.
 */
public final class ManifestRepository {

    public final Dao dao = new Dao();

    public static final class Dao {

        public ArrayList<ManifestInfo> manifestsFor(long downloadId) {
            ArrayList<ManifestInfo> found = new ArrayList<>();
            ki.ImmutableCollection store = ki.AdblockManager.manifestInfo();
            // The lock is held only while walking the rows, since each result is a new object.
            synchronized (dblock.DatabaseLock.LOCK) {
                for (Object row : store.cache.get(downloadId)) {
                    ManifestKey key = (ManifestKey) row;
                    found.add(new ManifestInfo(downloadId, key.minBufferTime, key.profiles));
                }
            }
            return found;
        }
    }
}
