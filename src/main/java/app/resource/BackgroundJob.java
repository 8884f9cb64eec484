/*
 * Runs one of seven background jobs on a target object, chosen by the type selector; the target's
 * class depends on that selector. Jobs 0 to 2 work on HTTP requests and connections. Job 3
 * prepares a download destination on disk, job 4 asks a ResultSupplier for its value, and job 5
 * flushes marked metadata keys. Any other type loads a StoredData from a JSON file. Every
 * Throwable, checked ones included, leaves call unwrapped through rethrowUnchecked.
 */
package app.resource;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.download2.DownloadTask;
import app.download2.MediaDownloadTask;
import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.network.http.DefaultRequest;
import paths.PathUtils;
import mime.MimeTypeChecker;
import paths.MimeRegistry;
import supply.ResultSupplier;
import store.StoredData;
import store.JsonFileStore;
import metadata.KeysMap;
import metadata.MetadataWriter;
import com.bumptech.glide.j_2;
import holders.WriterContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundJob implements Callable {
    /**
     * Selects the job in call: 0 to 5 name specific jobs, and any other value reads the JSON
     * store.
     */
    public final int type;
    /**
     * Cast in call to the class the selected job expects; a mismatch throws ClassCastException out
     * of call.
     */
    public final Object target;

    public BackgroundJob(Object targetInstance, int selector) {
        this.type = selector;
        this.target = targetInstance;
    }

    @Override
    public final Object call() {
        try {
            Object result = null;
            switch (this.type) {
                case 0: {
                    int defaultValue = ResponseFetchTask.defaultValue;
                    ResponseFetchTask fetchTask = (ResponseFetchTask) this.target;
                    // Time is measured around execute so that the whole request is held to 3000 ms
                    // of wall time, however its two timeouts add up.
                    long startTime = System.currentTimeMillis();
                    HttpRequest request = new DefaultRequest();
                    request.applyResponse(fetchTask.request);
                    // Whatever applyResponse took from the task's request is then overridden: a
                    // plain GET, identity encoding, and 3000 ms each for connect and read.
                    request.method = "GET";
                    request.acceptEncoding = "identity";
                    request.connectTimeout = 3000;
                    request.readTimeout = 3000;
                    ConnectionResult connection = request.execute();
                    long endTime = System.currentTimeMillis();
                    // A slow answer is dropped: 3500 ms elapsed disconnects and returns null,
                    // while 2000 ms returns the open connection to the caller.
                    if (endTime - startTime > 3000L) {
                        long disconnectTime = System.currentTimeMillis();
                        connection.disconnect();
                    }

                    else {
                        result = connection;
                    }

                    return result;
                }

                case 1: {
                    // The connection's body goes to d_2.w with the two 1024 arguments, and
                    // whatever that returns is the job's result.
                    InputStream input = ((ConnectionResult) this.target).openInputStream();
                    result = com.bumptech.glide.d_2.w(input, 1024, 1024);
                    return result;
                }

                case 2: {
                    result = ((HttpRequest) this.target).execute();
                    return result;
                }

                case 3: {
                    DownloadTask downloadTask = (MediaDownloadTask) this.target;
                    // Both the directory and the file name are derived from getSourceUrl.
                    String filePath = downloadTask.getSourceUrl();
                    String directory = PathUtils.directoryOf(filePath);
                    String samePath = downloadTask.getSourceUrl();
                    String fileName = PathUtils.fileNameOf(samePath);
                    File file = PathUtils.fileIn(directory, fileName);
                    String absolutePath = file.getAbsolutePath();
                    String extension = PathUtils.extensionOf(absolutePath);
                    MimeRegistry registry = MimeTypeChecker.registry;
                    // Streaming playlists are stored as folders, other downloads as single files
                    if (!extension.equalsIgnoreCase("m3u8") && !PathUtils.extensionOf(absolutePath).equalsIgnoreCase("mpd")) {
                        File directoryFile = new File(directory);
                        directoryFile.mkdirs();
                        File newFile = new File(absolutePath);
                        // createNewFile returns false without error when the file already exists,
                        // so repeating the job keeps earlier content.
                        newFile.createNewFile();
                    }

                    else {
                        // Extensions compare case-insensitively; for clip.m3u8 or clip.MPD this
                        // creates a directory with that very name, not a file.
                        File playlistDirectory = new File(absolutePath);
                        playlistDirectory.mkdirs();
                    }

                    // Both branches return the same absolute path, whether it names a file or a
                    // folder.
                    return absolutePath;
                }

                case 4: {
                    result = ((ResultSupplier) this.target).supply();
                    return result;
                }

                case 5: {
                    return this.flushPendingWrites();
                }

                default: {
                    JsonFileStore fileStore = (JsonFileStore) this.target;
                    // Holds the store's monitor for the whole read, so it does not overlap other
                    // code that synchronizes on the same store.
                    synchronized (fileStore) {
                        FileInputStream stream = null;

                        try {
                            Context context = fileStore.context;
                            stream = context.openFileInput(fileStore.fileName);
                            // The buffer is sized from available() and filled by a single read
                            // call; the bytes are decoded as UTF-8 before parsing.
                            int available = stream.available();
                            byte[] bytes = new byte[available];
                            stream.read(bytes, 0, available);
                            String json = new String(bytes, "UTF-8");
                            JSONObject jsonObject = new JSONObject(json);
                            result = StoredData.fromJson(jsonObject);
                        }
                        catch (JSONException jsonException) {}
                        catch (FileNotFoundException notFoundException) {}
                        finally {
                            // A missing file or malformed JSON leaves result null; other I/O
                            // errors still propagate, after the stream is closed here.
                            if (stream != null) {
                                stream.close();
                            }
                        }

                        return result;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Clears owner.x, then under owner's lock takes the keys from owner.w only if it is marked,
     * and clears the mark while keeping the same KeysMap. The write happens after the lock is
     * released, so the lock covers only the check-and-clear. A set mark yields one write, and an
     * unmarked state writes nothing. Returns null in every case.
     */
    private Object flushPendingWrites() {
        j_2 owner = (j_2) this.target;
        ((AtomicReference) owner.x).set(null);
        Map keys;
        synchronized (owner) {
            boolean marked = ((AtomicMarkableReference) owner.w).isMarked();
            if (marked) {
                Object reference = ((AtomicMarkableReference) owner.w).getReference();
                keys = ((KeysMap) reference).getKeys();
                AtomicMarkableReference markedReference = (AtomicMarkableReference) owner.w;
                Object current = ((AtomicMarkableReference) markedReference).getReference();
                ((AtomicMarkableReference) markedReference).set((KeysMap) current, false);
            }

            else {
                keys = null;
            }
        }

        if (keys != null) {
            WriterContext writerContext = (WriterContext) owner.y;
            MetadataWriter writer = (MetadataWriter) writerContext.writer;
            String sessionId = (String) writerContext.sessionId;
            writer.writeKeys(sessionId, keys, owner.v);
        }

        return null;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the unchecked cast does nothing
        // at run time and the original throwable is thrown unchanged; the declared return type
        // lets call write throw before the call.
        throw (T) thrown;
    }
}
