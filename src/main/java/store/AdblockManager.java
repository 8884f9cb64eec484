package store;

import downloads.DownloadRepository;

/**
 * Gives the stores a stream download reads: the download rows, its saved segment files and its
 * chosen playlists.
 */
public final class AdblockManager {

    private static PlaylistStore playlistStore;

    private AdblockManager() {
    }

    public static DownloadRepository getDownloadStore() {
        return DownloadRepository.getInstance();
    }

    public static SegmentStore getSegmentStore() {
        return registry.AdblockManager.getInstance();
    }

    public static synchronized PlaylistStore getPlaylistStore() {
        if (playlistStore == null) {
            playlistStore = new PlaylistStore();
        }
        return playlistStore;
    }
}
