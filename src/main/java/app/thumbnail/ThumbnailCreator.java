/*
 * Kind 0 builds a thumbnail drawable for a file; any other kind submits a wrapped task to a
 * dispatcher's executor and returns the Future. For kind 0, an existing input file is passed to
 * wrapper.walkAndDelete, after which the MediaFileScanner's result field holds the file to
 * thumbnail, or null. With storage permission, MediaStore thumbnails are tried first, and
 * otherwise, or when they fail, the file is decoded directly. The drawable, or the placeholder
 * passed as extra, is cached under the input file, which is then removed from the loader's
 * pendingTasks map.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.bumptech.glide.f_2;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.ads3.ObjectAdapter;
import app.holder.ObjectWrapper;
import app.tasks.DispatchTask;
import app.drawable.SafeFlowCollector;
import app.factory.ItemFactory;
import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;
import app.loader.ThumbnailLoader;
import loaders.AssetFileLoader;
import app.tasks.TaskDispatcher;
import app.helpers.AppThreads;

import mediastore.MediaFileScanner;

public final class ThumbnailCreator implements Callable {

    /**
     * 0 selects thumbnail creation; every other value selects task submission.
     */
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object extra;

    public ThumbnailCreator(Object owner, Object input, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }


    @Override
    public final Object call() {
        Object extraValue = extra;
        Object inputValue = input;
        Object ownerValue = owner;
        switch (kind) {
            case 0:
                ThumbnailLoader loader;
                loader = (ThumbnailLoader) ownerValue;
                ItemFactory factory = (ItemFactory) loader.itemFactory;
                factory.getClass();
                MediaFileScanner media = new MediaFileScanner(1);
                File file = (File) inputValue;
                ObjectWrapper wrapper = new ObjectWrapper(file, media);
                Handler mainHandler = AppThreads.mainHandler;
                if (file.exists()) {
                    wrapper.walkAndDelete(file);
                }
                // A null result skips all decoding, so only the placeholder is cached and call
                // returns null.
                File result = (File) media.result;
                SafeFlowCollector drawable = null;
                if (result != null) {
                    ResourceType type =
                            MimeTypeChecker.typeOf(PathUtils.extensionOf(result.getName()));
                    boolean hasPermission = ((AssetFileLoader) loader.permissionChecker).hasStoragePermission();
                    ThumbnailHelper helper = (ThumbnailHelper) loader.helper;
                    Bitmap bitmap = null;
                    // MediaStore is consulted only with storage permission. queryMediaId also
                    // returns -1 when no row matches the path, which leaves bitmap null.
                    if (hasPermission) {
                        if (type == ResourceType.IMAGE) {
                            helper.getClass();
                            Uri uri = ThumbnailHelper.IMAGE_URI;
                            ContentResolver contentResolver = (ContentResolver) loader.contentResolver;
                            int mediaId = helper.queryMediaId(contentResolver, result, uri);
                            if (mediaId != -1) {
                                // From API 29 the item is loaded through the resolver and cropped
                                // to 96x96. Older versions use the legacy MediaStore thumbnails
                                // API.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    bitmap = ThumbnailHelper.loadThumbnailQ(contentResolver, uri, mediaId, result);
                                } else {
                                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, mediaId, 3, (BitmapFactory.Options) null);
                                }
                            }
                        }
                        if (type == ResourceType.VIDEO) {
                            helper.getClass();
                            Uri uri = ThumbnailHelper.VIDEO_URI;
                            ContentResolver contentResolver = (ContentResolver) loader.contentResolver;
                            int mediaId = helper.queryMediaId(contentResolver, result, uri);
                            if (mediaId != -1) {
                                if (Build.VERSION.SDK_INT >= 29) {
                                    bitmap = ThumbnailHelper.loadThumbnailQ(contentResolver, uri, mediaId, result);
                                } else {
                                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, mediaId, 3, (BitmapFactory.Options) null);
                                }
                            }
                        }
                    }
                    // Direct decoding is the fallback when permission is missing, no row matched,
                    // or the store returned no bitmap.
                    if (bitmap == null) {
                        if (type == ResourceType.IMAGE) {
                            helper.getClass();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the dimensions, so the sample size can be
                            // chosen without allocating pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(
                                    result.getAbsolutePath(), options);
                            options.inJustDecodeBounds = false;
                            // Example: a 4000x3000 image gives min(41, 31) = 31. BitmapFactory
                            // rounds that down to the power of two 16, so about 250x188 pixels are
                            // decoded before the crop to 96x96. Images under 96 pixels on a side
                            // give 0, which the decoder treats as 1.
                            options.inSampleSize = Math.min(options.outWidth / 96, options.outHeight / 96);
                            bitmap = BitmapFactory.decodeFile(
                                    result.getAbsolutePath(), options);
                            bitmap = ThumbnailHelper.scaleToThumbnail(bitmap);
                        }
                        if (type == ResourceType.VIDEO) {
                            helper.getClass();
                            bitmap = ThumbnailHelper.loadVideoThumbnail(result);
                        }
                    }
                    if (bitmap != null) {
                        drawable = new SafeFlowCollector((Resources) loader.resources, bitmap);
                        drawable.prepare();
                    }
                }
                // When no thumbnail was made, the placeholder is cached, yet call still returns
                // null.
                Drawable shown = drawable != null ? drawable : (Drawable) extraValue;
                ((f_2) loader.cache).e(file, shown);
                ((HashMap) loader.pendingTasks).remove(file);
                return drawable;

            default:
                TaskDispatcher dispatcher = (TaskDispatcher) ownerValue;
                dispatcher.getClass();
                // Wraps the input callable and the extra adapter in a DispatchTask and returns the
                // executor's Future without waiting on it.
                return dispatcher.executor.submit(new DispatchTask((Callable) inputValue, 27, (ObjectAdapter) extraValue));
        }
    }
}
