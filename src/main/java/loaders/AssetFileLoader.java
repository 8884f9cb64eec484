/*
 * Model loader factory and raw resource opener for AssetFileDescriptor. c opens a raw resource by
 * id as a descriptor, and e closes one. m1 picks the loader by mode: 2 wraps this opener in a
 * ResourceIdLoader, 3 and the default build ResourceUriLoader variants, and 4 chains through the
 * multi-factory's Integer-to-descriptor loader.
 */
package loaders;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import h0.h_2;

import java.io.IOException;

import y5.ResourceIdLoader;
import y5.RawResourceOpener;
import y5.ResourceUriLoader;
import y5.r;
import y5.ModelLoaderFactory;
import y5.MultiModelLoaderFactory;

public final class AssetFileLoader implements ModelLoaderFactory, RawResourceOpener {

    public final int     mode;
    /**
     * This is null when the mode-only constructor is used, yet m1 and hasStoragePermission both
     * read it.
     */
    public       Context context;

    public AssetFileLoader(int mode) {
        this.mode = mode;
    }

    /**
     * Keeps the application context rather than the caller's. Mode is 0 here, which falls to the
     * default branch of m1.
     */
    public AssetFileLoader(Context context) {
        this.mode = 0;
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps the context exactly as passed.
     */
    public AssetFileLoader(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public Class a() {
        return AssetFileDescriptor.class;
    }

    public boolean hasStoragePermission() {
        return h_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Object c(Resources r, int id, Resources.Theme theme) {
        return r.openRawResourceFd(id);
    }

    @Override
    public void e(Object object) throws IOException {
        ((AssetFileDescriptor) object).close();
    }

    @Override
    public r m1(MultiModelLoaderFactory multiFactory) {
        switch (mode) {
            case 2:
                return new ResourceIdLoader(context, this);
            case 3:
                return new ResourceUriLoader(context, 0);
            case 4:
                r modelLoader = multiFactory.c(Integer.class, AssetFileDescriptor.class);
                return new ResourceIdLoader(context, modelLoader);
            default:
                return new ResourceUriLoader(context, 1);
        }
    }
}
