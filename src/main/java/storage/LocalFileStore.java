/*
 * FileStore bound to the application; storeType 1 selects ".adb_ser" and "a", any other value
 * ".filter" and this class's simple name.
 */
package storage;

import app.helpers.AppHelpers;

import filestore.FileStore;

public final class LocalFileStore extends FileStore {

    public LocalFileStore(int storeType) {
        super(AppHelpers.application, storeType == 1
                ? ".adb_ser"
                : ".filter",
                storeType == 1
                ? "a"
                : LocalFileStore.class.getSimpleName()
        );
    }
}
