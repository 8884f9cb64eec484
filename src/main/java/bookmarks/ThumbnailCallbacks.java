package bookmarks;

import android.graphics.Bitmap;

import java.io.InputStream;

import ki.AdblockManager;

import images.ImageCallbacks;

import ul.Bookmark;

import y5.ImageUrl;
import y5.LoaderFactory;
import y5.ResourceRegistry;
import y5.UrlInputLoader;
import y5.r;

import z8.FallbackProvider;
import z8.FallbackRequest;

/**
 * Image callbacks for bookmark icons. The fallback method always returns null, so no fallback
 * resource is ever supplied.
 */
public class ThumbnailCallbacks
        implements ImageCallbacks,
                FallbackProvider,
                ResourceRegistry
{
    /**
     * The tag must be the Bookmark the image was loaded for; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onImageSaveSucceeded(String url, Bitmap bitmap, Object tag)
    {
        final Bookmark bm = ((Bookmark)tag);

        
        AdblockManager.getInstance().setIcon(bm, bitmap);
    }
    
    public void teardown()
    {
    }

    /** Called when the list the callbacks serve must be reloaded; bookmark icons need nothing. */
    public void refresh()
    {
    }

    /** The dialog's action is done (folder made, download added): the list it serves reloads. */
    public void onCompleted()
    {
        refresh();
    }
    
    @Override
    public Object getResourceFallback(FallbackRequest request)
    {
        return null;
    }

    @Override
    public r buildLoader(LoaderFactory factory)
    {
        return new UrlInputLoader(factory.build(ImageUrl.class, InputStream.class), 1);
    }
}
