package aj;

import java.util.Objects;

import registry.Row;

/**
 * What is kept of a DASH manifest for a download: a row of download_mpeg_dash_manifest_info.
 */
public final class ManifestKey implements Row {

    public final long id;
    public final long minBufferTime;
    public final String profiles;

    public ManifestKey(long id, long minBufferTime, String profiles) {
        this.id = id;
        this.minBufferTime = minBufferTime;
        this.profiles = profiles;
    }

    @Override
    public long rowId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ManifestKey && ((ManifestKey) obj).id == id;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
