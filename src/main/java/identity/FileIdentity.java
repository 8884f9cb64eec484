package identity;

import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;

import java.io.File;
import java.util.Objects;

/**
 * Tells whether two paths are on the same file system: its device number, or the canonical path
 * of the nearest existing folder when the device cannot be read. A move between equal identities
 * is a rename.
 */
public final class FileIdentity {

    public final long device;
    public final String fallback;

    private FileIdentity(long device, String fallback) {
        this.device = device;
        this.fallback = fallback;
    }

    public static FileIdentity identityOf(File file) {
        File existing = file;
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        if (existing == null) {
            return new FileIdentity(-1L, file.getAbsolutePath());
        }
        try {
            StructStat stat = Os.stat(existing.getAbsolutePath());
            return new FileIdentity(stat.st_dev, null);
        } catch (ErrnoException e) {
            return new FileIdentity(-1L, existing.getAbsolutePath());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FileIdentity)) {
            return false;
        }
        FileIdentity other = (FileIdentity) obj;
        return device == other.device && Objects.equals(fallback, other.fallback);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(device) * 31 + Objects.hashCode(fallback);
    }
}
