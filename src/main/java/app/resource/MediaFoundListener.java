package app.resource;

import app.http.SerializableRequest;

import java.util.Set;

import playlist.ListingOptions;

import oj.StreamManifest;

import tasks.DownloadOptions;

import zf.PlaylistInfo;

/**
 * Told about media found while pages load: playlists, manifests, streams and plain files, each
 * with the request to fetch it, an optional replacement request, the names found for it and the
 * download options; and about changed items, state and renamed requests.
 */
public interface MediaFoundListener {
    void onMasterPlaylistFound(SerializableRequest url, ListingOptions playlist, boolean audioOnly, boolean autoMerge,
            SerializableRequest replacement, String name, String pageTitle, DownloadOptions options);

    void onDashManifestFound(SerializableRequest url, androidx.media3.exoplayer.dash.manifest.DashManifest manifest, boolean audioOnly, boolean autoMerge,
            SerializableRequest replacement, String name, String pageTitle, DownloadOptions options);

    void onStreamFound(SerializableRequest url, StreamManifest manifest, SerializableRequest replacement, String name,
            String pageTitle, DownloadOptions options);

    void onMediaPlaylistFound(SerializableRequest url, PlaylistInfo playlist, boolean audioOnly, boolean autoMerge,
            SerializableRequest replacement, String name, String pageTitle, DownloadOptions options);

    void onItemsChanged(Set ids);

    void onFileFound(DetectedFile file, SerializableRequest replacement, String title, DownloadOptions options);

    void onStateChanged(d4.s0_2 state);

    void onRequestUpdated(SerializableRequest oldRequest, SerializableRequest newRequest, String name);
}
