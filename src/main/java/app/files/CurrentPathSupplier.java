/*
 * Returns, on each call, the path held by the fragment's current adapter, so the value follows
 * navigation instead of being fixed when the supplier is built.
 */
package app.files;

import app.messages.StringSupplier;

public final class CurrentPathSupplier implements StringSupplier {
    public final FileViewFragment fileView;

    public CurrentPathSupplier(FileViewFragment fileView) {
        this.fileView = fileView;
    }

    @Override
    public String get() {
        return this.fileView.currentAdapter().currentPath;
    }
}
