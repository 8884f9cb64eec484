package repository;

import java.util.ArrayList;

import entities.StreamInfo;
import locks.DbLock;

/**
 * The stream and manifest records of the downloads, kept for the process's life.
 */
public final class Repositories {

    public static final StreamRepository STREAMS = new StreamRepository();
    public static final ManifestRepository MANIFESTS = new ManifestRepository();

    public static StreamRepository streams() {
        return STREAMS;
    }

    public static StreamRepository tracks() {
        return STREAMS;
    }

    public static ManifestRepository manifests() {
        return MANIFESTS;
    }

    public static final class StreamRepository {

        public final ArrayList<StreamInfo> rows = new ArrayList<>();

        public ArrayList<StreamInfo> streamsFor(long downloadId) {
            ArrayList<StreamInfo> found = new ArrayList<>();
            synchronized (DbLock.LOCK) {
                for (StreamInfo stream : rows) {
                    if (stream.downloadId == downloadId) {
                        found.add(stream);
                    }
                }
            }
            return found;
        }

        public ArrayList<StreamInfo> tracksFor(long downloadId) {
            return streamsFor(downloadId);
        }
    }
}
