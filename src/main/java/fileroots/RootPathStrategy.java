/*
 * Builds, once per provider authority, a map from root names to canonical directories declared in
 * that provider's paths XML, and keeps it in a static cache. get parses on a cache miss; parse
 * walks the XML start tags, maps each known tag to a base directory, appends the optional path
 * attribute and stores the canonical file under the name attribute. IO and XML errors surface as
 * IllegalArgumentException.
 */
package fileroots;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The named roots of a file provider, read from the paths XML that its manifest entry names
 * under "android.support.FILE_PROVIDER_PATHS". Keys are root names, values canonical directories.
 */
public final class RootPathStrategy {
    /**
     * Shared by all callers; every read and write happens inside the synchronized block in get.
     */
    private static final HashMap<String, RootPathStrategy> cache = new HashMap<>();

    public final String authority;
    public final HashMap roots = new HashMap();

    public RootPathStrategy(String authority) {
        this.authority = authority;
    }

    public static RootPathStrategy get(Context context, String authority) {
        // The lock is held across parse, so concurrent first calls for one authority parse it only
        // once.
        synchronized (cache) {
            RootPathStrategy strategy = cache.get(authority);
            if (strategy == null) {
                try {
                    strategy = parse(context, authority);
                } catch (IOException | XmlPullParserException e) {
                    throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
                }
                cache.put(authority, strategy);
            }
            return strategy;
        }
    }

    private static RootPathStrategy parse(Context context, String authority) throws IOException, XmlPullParserException {
        RootPathStrategy strategy = new RootPathStrategy(authority);
        // GET_META_DATA makes the returned ProviderInfo carry the meta-data that loadXmlMetaData
        // reads.
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        if (in == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        int type;
        try {
        while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
            // Only start tags declare roots; text, end tags and other events are skipped.
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = in.getName();
            String name = in.getAttributeValue(null, "name");
            String path = in.getAttributeValue(null, "path");
            File target = null;
            if ("root-path".equals(tag)) {
                target = new File("/");
            } else if ("files-path".equals(tag)) {
                target = context.getFilesDir();
            } else if ("cache-path".equals(tag)) {
                target = context.getCacheDir();
            } else if ("external-path".equals(tag)) {
                target = Environment.getExternalStorageDirectory();
            } else if ("external-files-path".equals(tag)) {
                File[] dirs = context.getExternalFilesDirs(null);
                // The first entry is the primary volume; an empty array leaves target null, so the
                // tag is ignored.
                target = dirs.length > 0 ? dirs[0] : null;
            } else if ("external-cache-path".equals(tag)) {
                File[] dirs = context.getExternalCacheDirs();
                target = dirs.length > 0 ? dirs[0] : null;
            } else if ("external-media-path".equals(tag)) {
                File[] dirs = context.getExternalMediaDirs();
                target = dirs.length > 0 ? dirs[0] : null;
            }
            // Unknown tags leave target null and are skipped without a name check.
            if (target != null) {
                if (path != null) {
                    // For example, files-path with path "images/" yields the images folder inside
                    // getFilesDir().
                    target = new File(target, path);
                }
                if (name == null || name.isEmpty()) {
                    throw new IllegalArgumentException("Name must not be empty");
                }
                // The canonical form resolves ".." and symlinks; a repeated name overwrites the
                // earlier root.
                strategy.roots.put(name, target.getCanonicalFile());
            }
        }
        } finally {
            // Runs in finally, so the parser is released even when a tag throws.
            in.close();
        }
        return strategy;
    }
}
