// Stand-in for Firebase Crashlytics' file store: the directory (w) its settings and reports live in.
package db;

import java.io.File;

public final class d_2 {
    public final Object w;

    public d_2(File directory) {
        this.w = directory;
    }
}
