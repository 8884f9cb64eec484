package filesystem;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Two roles by kind. Kind 3: source of the storage volumes that StorageRoots lists, the removable
 * volumes' roots, the app's own folders on each volume and the app's private data folder;
 * basePath is "/<package>/", the part that marks where the app's folder starts inside a volume
 * path. Kind 23: a document of a folder tree the user granted through the system picker (uri),
 * read through the content resolver. Kind 21: told how loading the HLS playlist or DASH manifest
 * of a found media item (item, a VideoMedia) ended, for the ResourceDispatcher (owner).
 */
public final class FileDeleter implements responses.ResponseHandler, media.parse.session.RequestCallback {
    public final int kind;
    public Object context;
    public String basePath;

    public Uri uri;

    public FileDeleter(int kind) {
        this.kind = kind;
    }

    public FileDeleter(Context context, int kind, Uri uri) {
        this.kind = kind;
        this.context = context;
        this.uri = uri;
    }

    public Uri getUri() {
        return this.uri;
    }

    private String queryString(String column) {
        ContentResolver resolver = ((Context) this.context).getContentResolver();
        try (Cursor cursor = resolver.query(this.uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getName() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    public String getMimeType() {
        return queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
    }

    public long getSize() {
        String size = queryString(DocumentsContract.Document.COLUMN_SIZE);
        return size == null ? 0L : Long.parseLong(size);
    }

    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(getMimeType());
    }

    /** The document still exists and can be read. */
    public boolean isValid() {
        return getMimeType() != null;
    }

    /** A folder that can be walked. */
    public boolean isFormatValid() {
        return isDirectory();
    }

    /** The documents directly inside this folder; empty for a file. */
    public List<FileDeleter> listFiles() {
        ArrayList<FileDeleter> children = new ArrayList<>();
        Context ctx = (Context) this.context;
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(this.uri, DocumentsContract.getDocumentId(this.uri));
        try (Cursor cursor = ctx.getContentResolver().query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                children.add(new FileDeleter(ctx, this.kind, DocumentsContract.buildDocumentUriUsingTree(this.uri, cursor.getString(0))));
            }
        }
        return children;
    }

    /** Kind 0: deletes a file, or a folder with everything in it. */
    public File file;

    public FileDeleter(String path) {
        this(new File(path));
    }

    public FileDeleter(File file) {
        this.kind = 0;
        this.file = file;
    }

    /** True when nothing is left at the path afterwards. */
    public boolean delete() {
        return deleteTree(file);
    }

    private static boolean deleteTree(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** True when path is root itself or lies below it. */
    public static boolean isChildOf(String path, String root) {
        if (path == null || root == null) {
            return false;
        }
        if (path.equals(root)) {
            return true;
        }
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        return path.startsWith(prefix);
    }

    public static boolean isSubPath(String path, String root) {
        return isChildOf(path, root);
    }

    public String canonicalize(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return new File(path).getAbsolutePath();
        }
    }

    /** The app's folder on every mounted volume, primary first. */
    public List<String> getAppRootPaths() {
        ArrayList<String> result = new ArrayList<>(4);
        for (File dir : ((Context) this.context).getExternalFilesDirs(null)) {
            if (dir != null) {
                result.add(canonicalize(dir.getAbsolutePath()));
            }
        }
        return result;
    }

    /** Roots of the secondary (removable) volumes, found above the app's folder on each. */
    public List<String> getExternalPaths() {
        ArrayList<String> result = new ArrayList<>(4);
        File[] dirs = ((Context) this.context).getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = canonicalize(dirs[i].getAbsolutePath());
            int at = this.basePath != null ? path.indexOf(this.basePath) : -1;
            if (at < 0) {
                continue;
            }
            String root = path.substring(0, at);
            String androidData = File.separator + "Android" + File.separator + "data";
            if (root.endsWith(androidData)) {
                root = root.substring(0, root.length() - androidData.length());
            }
            if (root.length() > 0 && !result.contains(root)) {
                result.add(root);
            }
        }
        return result;
    }

    /** The app's private data folder, which no other app can read. */
    public List<String> getSystemRootPaths() {
        ArrayList<String> result = new ArrayList<>(1);
        File filesDir = ((Context) this.context).getFilesDir();
        if (filesDir != null && filesDir.getParentFile() != null) {
            result.add(canonicalize(filesDir.getParentFile().getAbsolutePath()));
        }
        return result;
    }

    /** Kind 21: the ResourceDispatcher and the media item whose playlist or manifest is loaded. */
    public Object owner;
    public Object item;
    public boolean marker;

    public FileDeleter(int kind, Object owner, Object item, boolean marker) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.marker = marker;
    }

    /**
     * Kind 21: the dispatcher loads the media with what was read, unless it has let go of the
     * request meanwhile (the page changed).
     */
    private void loaded(app.http.SerializableRequest request, Object source, Object extra) {
        app.resource.ResourceDispatcher dispatcher = (app.resource.ResourceDispatcher) owner;
        if (!dispatcher.isUnqueued(request)) {
            dispatcher.loadMedia((media.VideoMedia) item, source, (options.RequestOptions) extra);
        }
    }

    private void failed(app.http.SerializableRequest request, Object error) {
        if (!((app.resource.ResourceDispatcher) owner).isUnqueued(request)) {
            android.util.Log.w("ResourceDispatcher", "Media request failed (" + error + "): " + request.url);
        }
    }

    @Override
    public void onFailure(app.http.SerializableRequest request, responses.ResponseError error) {
        failed(request, error);
    }

    /** A media playlist (HLS). */
    @Override
    public void onPrimaryResult(app.http.SerializableRequest request, Object primary, Object extra) {
        loaded(request, primary, extra);
    }

    /** A master playlist (HLS). */
    @Override
    public void onSecondaryResult(app.http.SerializableRequest request, Object secondary, Object extra) {
        loaded(request, secondary, extra);
    }

    @Override
    public void onRequestStarted(app.http.SerializableRequest request, media.parse.session.RequestError error) {
        failed(request, error);
    }

    /** A DASH manifest. */
    @Override
    public void onRequestFinished(app.http.SerializableRequest request, media.parse.session.ResultHolder result, Object extra) {
        loaded(request, result.response, extra);
    }
}
