/*
 * Checks the background thumbnail path against a real activity: each load returns a future that is
 * read with a five second limit, results land in the shared cache passed to the loader, and a
 * second load of the same file is answered from that cache rather than made again.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.factory.ItemFactory;

/** Thumbnails of the file list, made in the background and kept in the LRU cache. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailLoaderTest {

    @Test
    public void imageGetsA96PixelThumbnailAndOtherFilesKeepThePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        f_2 cache = new f_2(10);
        // The loader writes into this cache, so the test can later see that repeated loads return
        // the very same object.
        ThumbnailLoader loader = new ThumbnailLoader(activity, new ItemFactory(8), cache);
        File dir = activity.getFilesDir();
        File image = new File(dir, "photo.png");
        // A real 400 by 300 PNG on disk, so the loader has to decode and scale an image that is
        // neither square nor already 96 pixels.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File text = new File(dir, "notes.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        Drawable placeholder = new ColorDrawable(Color.GRAY);

        // The 400x300 picture comes back as 96x96, so the thumbnail size does not follow the
        // source's shape.
        Drawable thumbnail = (Drawable) loader.load(image, placeholder).get(5, TimeUnit.SECONDS);
        assertNotNull(thumbnail);
        assertEquals(96, thumbnail.getIntrinsicWidth());
        assertEquals(96, thumbnail.getIntrinsicHeight());
        // Same instance, not an equal one: the second load is served from the cache without
        // decoding again.
        assertSame(thumbnail, loader.load(image, placeholder).get(5, TimeUnit.SECONDS));

        // A file that is not an image yields null on its first load, while the caller keeps the
        // placeholder.
        assertNull(loader.load(text, placeholder).get(5, TimeUnit.SECONDS));
        // Not tried again: the cached placeholder comes back.
        assertSame(placeholder, loader.load(text, placeholder).get(5, TimeUnit.SECONDS));
        // After every future has finished, no task is left pending for either file.
        assertTrue(((java.util.HashMap) loader.pendingTasks).isEmpty());
    }

    @Test
    public void cacheDropsTheLeastRecentlyUsedEntry() {
        // Room for two: a and b fill it, so adding c must drop one entry, and the assertions
        // expect b to be the one, because a is read after b was added.
        f_2 cache = new f_2(2);
        File a = new File("a"), b = new File("b"), c = new File("c");
        cache.e(a, "A");
        cache.e(b, "B");
        assertEquals("A", cache.c(a));
        cache.e(c, "C");
        assertTrue(cache.b(a));
        assertFalse(cache.b(b));
        assertTrue(cache.b(c));
        assertEquals("C", cache.f(c));
        assertFalse(cache.b(c));
    }
}
