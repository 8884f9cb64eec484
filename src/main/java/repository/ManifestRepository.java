package repository;

import java.util.ArrayList;

import entities.ManifestInfo;

/**
 * The source manifests of the downloads; read under DbLock.LOCK.
 */
public final class ManifestRepository {

    public final Dao dao = new Dao();

    public static final class Dao {

        public final ArrayList<ManifestInfo> rows = new ArrayList<>();

        public ArrayList<ManifestInfo> manifestsFor(long downloadId) {
            ArrayList<ManifestInfo> found = new ArrayList<>();
            for (ManifestInfo info : rows) {
                if (info.downloadId == downloadId) {
                    found.add(info);
                }
            }
            return found;
        }
    }
}
