/*
 * Static helpers for Android code that handles downloaded media and images. A list of header
 * parsers is tried in order against a marked stream or a buffer, which is rewound before each
 * parser, to find an image type or orientation. Other helpers parse compressed projection-mesh
 * boxes, walk WAV chunk headers, and write a merged or DASH manifest plus a thumbnail for
 * downloaded segment lists. A task group builds completed, failed, combined and executor-backed
 * tasks; await and awaitWithTimeout block a background thread on a latch that success, failure and
 * cancel listeners release, then read the outcome through resultOf. Reflection helpers resolve
 * framework members once and cache the handle, or its absence, in static fields that every call
 * shares. The rest are string scanners, RecyclerView scroll metrics, coroutine and duration
 * helpers, and readList/writeList, which share one count-prefixed layout.
 */
package com.bumptech.glide;

import spherical.SubMesh;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.CompoundButton;

import streams.MarkableInputStream;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.internal.ads.BitReader;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.internal.measurement.i2_2;

import checks.ObjectUtils;

import androidx.appcompat.app.AlertDialog;
import support.CacheCleaner;
import support.DirectExecutor;

import id.ShapePath;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;

import valnonix.apps.vd.R;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import animation.ReverseOrdering;

import media.ContainerException;

import functions.Function2;

import listeners.LatchListener;

import intrinsics.TypeChecks;

import util.ByteUtils;

import mpd.ImmutableCollection;
import mpd.QuoteException;
import mpd.Serializers;
import mpd.ValidationException;

import manifest.Resolution;
import manifest.VideoFormat;

/**
 * The only abstract member here is setExcludedKeys, which is why the class is abstract; every
 * other member is static or an empty override, so the helpers are called without an instance.
 */
public abstract class MediaUtils implements ReverseOrdering {
    public static final int DEFAULT_TYPE_FLAGS = 0;
    /**
     * Cached reflective handle to CompoundButton's button drawable field, used only below API 23;
     * it stays null if the lookup failed or a later read was refused.
     */
    public static Field buttonDrawableField = null;
    /**
     * Set after the first lookup attempt, even a failed one, so the reflection runs at most once;
     * it is not reset when buttonDrawableField is cleared.
     */
    public static boolean buttonDrawableFieldLoaded = false;
    public static final int NO_FLAGS = 0;
    public static final int NO_OPTIONS = 0;
    /**
     * The ThemedResourceCache class, or null when Class.forName could not find it;
     * themedResourceCacheLoaded records that the search already happened, so a miss is not
     * retried.
     */
    public static Class themedResourceCacheClass = null;
    public static boolean themedResourceCacheLoaded = false;
    /**
     * Accessible handle to the unthemed-entries field, resolved once and only when the class was
     * found; it is null when the field does not exist.
     */
    public static Field unthemedEntriesField = null;
    public static boolean unthemedEntriesFieldLoaded = false;
    public static Field lookupField;
    public static boolean lookupFieldLoaded;
    public static Field secondaryField;
    public static boolean secondaryFieldLoaded;

    /**
     * The title is stored under "name" and the position under "orderNumber", so code reading these
     * values back must use the same keys rather than the field names.
     */
    public static ContentValues toContentValues(ul.Bookmark bookmark) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Long.valueOf(bookmark.id));
        contentValues.put("name", bookmark.title);
        contentValues.put("url", bookmark.url);
        contentValues.put("iconFileName", bookmark.iconFileName);
        contentValues.put("orderNumber", Integer.valueOf(bookmark.position));
        return contentValues;
    }

    /**
     * The class and then its field are looked up lazily, each at most once, and both results,
     * misses included, are cached in the static fields above. obj must be an instance of that
     * class, since Field.get otherwise throws IllegalArgumentException, which is not caught here.
     * When the class or field is absent, or the read is refused or yields null, the method returns
     * without doing anything.
     */
    public static void clearUnthemedCache(Object obj) {
        if (!themedResourceCacheLoaded) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException unused) {
            }
            themedResourceCacheLoaded = true;
        }
        Class cls = themedResourceCacheClass;
        LongSparseArray longSparseArray = null;
        if (cls != null) {
            if (!unthemedEntriesFieldLoaded) {
                try {
                    Field declaredField = cls.getDeclaredField("mUnthemedEntries");
                    unthemedEntriesField = declaredField;
                    // Without setAccessible, reading a non-public field throws
                    // IllegalAccessException, which would leave the cache untouched.
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused2) {
                }
                // Marked loaded even after NoSuchFieldException, so a missing field is not
                // searched for again.
                unthemedEntriesFieldLoaded = true;
            }
            Field field = unthemedEntriesField;
            if (field == null) {
                return;
            }
            try {
                longSparseArray = (LongSparseArray) field.get(obj);
            } catch (IllegalAccessException unused3) {
            }
            if (longSparseArray != null) {
                CacheCleaner.clear(longSparseArray);
            }
        }
    }

    /**
     * Returns a task already completed with exc as its failure, the counterpart of completedTask.
     */
    public static app.tasks.PendingTask failedTask(Exception exc) {
        app.tasks.PendingTask task = new app.tasks.PendingTask();
        task.setException(exc);
        return task;
    }

    /**
     * Every parser, in list order, probes the stream from the same marked start because reset runs
     * after each attempt, even when the parser throws. The first answer other than UNKNOWN wins,
     * so list order sets priority. A null stream gives UNKNOWN without consulting any parser, and
     * an empty list also gives UNKNOWN.
     */
    public static ImageHeaderParser$ImageType getStreamType(List list, InputStream stream, zd0 pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        // mark/reset is needed to replay the header for each parser, so a stream without mark
        // support is wrapped, with pool handed to the wrapper.
        if (!stream.markSupported()) {
            stream = new MarkableInputStream(stream, pool);
        }
        // Lets the parsers read up to 5 MB of header before the stream is rewound.
        stream.mark(5242880);
        int size = list.size();
        ImageHeaderParser$ImageType type;
        for (int index = 0; index < size; index++) {
            parsers.HeaderParser parser = (parsers.HeaderParser) list.get(index);
            try {
                type = parser.getStreamType(stream);
            } finally {
                stream.reset();
            }
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser$ImageType.UNKNOWN;
        return type;
    }

    /**
     * Buffer counterpart of getStreamType: the buffer goes through BufferUtils.rewind after every
     * parser, even one that throws, the first non-UNKNOWN answer is returned, and a null buffer or
     * an empty list yields UNKNOWN.
     */
    public static ImageHeaderParser$ImageType getBufferType(List list, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        int size = list.size();
        ImageHeaderParser$ImageType type;
        for (int index = 0; index < size; index++) {
            parsers.HeaderParser parser = (parsers.HeaderParser) list.get(index);
            try {
                type = parser.getBufferType(buffer);
            } finally {
                buffers.BufferUtils.rewind(buffer);
            }
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser$ImageType.UNKNOWN;
        return type;
    }

    /**
     * Builds a string of count blanks; spaces(3) is three spaces, zero gives an empty string, and
     * a negative count throws NegativeArraySizeException.
     */
    public static String spaces(int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, ' ');
        return new String(chars);
    }

    /**
     * Reads the system Resources configuration rather than any context's own; 1 is the
     * right-to-left value of Configuration.getLayoutDirection.
     */
    public static boolean isLeftToRight() {
        return !(Resources.getSystem().getConfiguration().getLayoutDirection() == 1);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Null counts as empty; isNotEmpty is the exact negation of this method.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Matches on a label boundary: domain "b.c" accepts host "b.c" and "a.b.c", because the
     * character before the suffix is '.', but rejects "ab.c". The comparison is case-sensitive,
     * and a null argument throws NullPointerException.
     */
    public static boolean isDomainOrSubdomain(String host, String domain) {
        boolean endsWith = host.endsWith(domain);
        boolean matches = false;
        if (!endsWith) {
            return false;
        }
        if (host.length() == domain.length()) {
            return true;
        }
        return host.charAt(host.length() - domain.length() - 1) == '.' ? true : matches;
    }

    /**
     * True only when index leaves room for two characters and they form a high surrogate followed
     * by a low one; a negative or too-large index gives false instead of throwing.
     */
    public static boolean isSurrogatePair(String s, int index) {
        if (index >= 0 && index <= s.length() - 2 && Character.isHighSurrogate(s.charAt(index))) {
            boolean pair = true;
            if (Character.isLowSurrogate(s.charAt(index + 1))) {
                return pair;
            }
        }
        return false;
    }

    /**
     * A titleId of -1 means the dialog gets no title. The message embeds the default album name in
     * the migration summary string, and listener is handed to the dialog factory together with the
     * import and cancel labels.
     */
    public static AlertDialog createMigrationDialog(Context context, int titleId, DialogInterface.OnClickListener listener) {
        return dialogs.DialogFactory.create(context, titleId != -1 ? context.getString(titleId) : null,
                context.getString(R.string.migrationInfoDialogSummary,
                res.AppStrings.get(R.string.applicationDefaultAlbumName_Selector)), true,
                context.getString(R.string.importButton), context.getString(R.string.cancelButton), listener,
                new dialogs.MobileDataClickListener(1), new app.files2.DispatchAdapter(25));
    }

    /**
     * Returns null instead of a partial list for any malformed input: a non-zero first byte, an
     * unknown encoding, a failed inflate, a box whose length does not move forward or runs past
     * the limit, or a mesh that fails a bounds check. The 7 skipped bytes lie between the leading
     * byte and the encoding field.
     */
    public static ArrayList parseMeshes(util.ParsableBytes input) {
        util.ParsableBytes source = input;
        if (input.readUnsignedByte() != 0) {
            return null;
        }
        input.skip(7);
        int encoding = input.readInt();
        // "dfl8": the mesh boxes are deflate-compressed.
        if (encoding == 1684433976) {
            // Compressed data is inflated into a fresh buffer, and every later box read uses
            // source, not input.
            source = new util.ParsableBytes();
            // Inflater(true) expects raw deflate data without a zlib header. end() is called after
            // success, after a false result and when inflate throws, so the inflater's native
            // memory is released on every path.
            Inflater inflater = new Inflater(true);
            boolean inflated;
            try {
                inflated = ByteUtils.inflate(input, source, inflater);
            } catch (Throwable e1) {
                inflater.end();
                throw e1;
            }
            if (!inflated) {
                inflater.end();
                return null;
            }
            inflater.end();
        } else if (encoding != 1918990112) {
            // Neither "dfl8" nor "raw ".
            return null;
        }
        ArrayList list = new ArrayList<>();
        // position holds the start of the box being read and is moved to end after each box, which
        // keeps it equal to source.position at the top of the loop.
        int position = source.position;
        int limit = source.limit;
        while (position < limit) {
            // The box length is counted from the box start, header included. A box at position 16
            // with length 40 ends at 56, which must be above 16 and not past limit; otherwise the
            // whole parse gives null.
            int end = source.readInt() + position;
            if (end > position && end <= limit) {
                // Only "mesh" boxes are parsed, all others are skipped.
                if (source.readInt() != 1835365224) {
                    source.setPosition(end);
                    position = end;
                    continue;
                }
                // Vertex values are stored as raw IEEE-754 bit patterns; a count below zero or
                // above 10000 rejects the mesh.
                int vertexCount = source.readInt();
                projection.Mesh mesh;
                parse: {
                    if (vertexCount >= 0 && vertexCount <= 10000) {
                        float[] vertices = new float[vertexCount];
                        for (int vertex = 0; vertex < vertexCount; vertex++) {
                            vertices[vertex] = Float.intBitsToFloat(source.readInt());
                        }
                        // Each coordinate has five components, and each component is an index into
                        // vertices. The first three become a position and the last two a texture
                        // coordinate when the sub-meshes are built.
                        int coordinateCount = source.readInt();
                        if (coordinateCount >= 0 && coordinateCount <= 32000) {
                            double log2 = Math.log(2.0);
                            // The index width is ceil(log2(vertexCount * 2)) bits. For 100
                            // vertices, log2(200) is about 7.64, so each index takes 8 bits; the
                            // doubling leaves room for the zig-zag sign bit.
                            int vertexIndexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                            byte[] data;
                            BitReader bits = new BitReader(data = source.data, data.length, 5, (byte) 0);
                            bits.p(source.position * 8);
                            float[] coordinates = new float[coordinateCount * 5];
                            // previous keeps the last index per component, so each of the five
                            // components has its own delta chain, all starting at zero.
                            int[] previous = new int[5];
                            int coordinate = 0;
                            int offset = 0;
                            decode: while (true) {
                                if (coordinate < coordinateCount) {
                                    int component = 0;
                                    while (component < 5) {
                                        int last = previous[component];
                                        int encoded = bits.i(vertexIndexBits);
                                        // Zig-zag decoded delta against the previous index.
                                        int vertexIndex = (encoded >> 1 ^ -(encoded & 1)) + last;
                                        // Zig-zag turns encoded 4 into +2 and encoded 5 into -3,
                                        // which is added to the previous index; a result outside 0
                                        // to vertexCount - 1 abandons the mesh.
                                        if (vertexIndex >= vertexCount || vertexIndex < 0) {
                                            break decode;
                                        }
                                        coordinates[offset] = vertices[vertexIndex];
                                        previous[component] = vertexIndex;
                                        component++;
                                        offset++;
                                    }
                                    coordinate++;
                                    continue;
                                }
                                // The value from g() is rounded up to a multiple of 8 before the
                                // sub-mesh count is read; for example 83 becomes 88.
                                bits.p(bits.g() + 7 & ~7);
                                int subMeshCount = bits.i(32);
                                // Each sub-mesh header takes at least 48 bits of the remaining data.
                                if (subMeshCount < 0 || subMeshCount > (data.length * 8L - bits.g()) / 48L) {
                                    break;
                                }
                                SubMesh[] subMeshes = new SubMesh[subMeshCount];
                                int subMeshIndex = 0;
                                while (true) {
                                    if (subMeshIndex < subMeshCount) {
                                        int textureId = bits.i(8);
                                        int mode = bits.i(8);
                                        int indexCount = bits.i(32);
                                        if (indexCount < 0 || indexCount > 128000) {
                                            break;
                                        }
                                        // Sub-mesh indices point into coordinates, not vertices,
                                        // so their width comes from coordinateCount: 1000
                                        // coordinates give ceil(log2(2000)) = 11 bits. A single
                                        // running index is shared by all items of one sub-mesh and
                                        // starts again at zero for each sub-mesh.
                                        int indexBits = (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                                        float[] positions = new float[indexCount * 3];
                                        float[] textureCoords = new float[indexCount * 2];
                                        int index = 0;
                                        for (int item = 0; item < indexCount; item++) {
                                            int encoded = bits.i(indexBits);
                                            index = (encoded >> 1 ^ -(encoded & 1)) + index;
                                            if (index < 0 || index >= coordinateCount) {
                                                mesh = null;
                                                break parse;
                                            }
                                            // Item k copies coordinate components 0 to 2 into
                                            // positions[3k] to positions[3k+2], and components 3
                                            // and 4 into textureCoords[2k] and
                                            // textureCoords[2k+1].
                                            int positionOffset = item * 3;
                                            int coordinateOffset = index * 5;
                                            positions[positionOffset] = coordinates[coordinateOffset];
                                            positions[positionOffset + 1] = coordinates[coordinateOffset + 1];
                                            positions[positionOffset + 2] = coordinates[coordinateOffset + 2];
                                            int textureOffset = item * 2;
                                            textureCoords[textureOffset] = coordinates[coordinateOffset + 3];
                                            textureCoords[textureOffset + 1] = coordinates[coordinateOffset + 4];
                                        }
                                        subMeshes[subMeshIndex] = new SubMesh(textureId, positions, textureCoords, mode);
                                        subMeshIndex++;
                                        continue;
                                    }
                                    mesh = new projection.Mesh(subMeshes);
                                    break parse;
                                }
                                // Reached only when a sub-mesh indexCount is out of range; it
                                // leaves the decode loop, which then sets mesh to null.
                                break;
                            }
                            mesh = null;
                        } else {
                            mesh = null;
                        }
                    } else {
                        mesh = null;
                    }
                }
                // A valid mesh is kept, and reading resumes at the box end, so any bytes the bit
                // reader did not consume are skipped.
                if (mesh != null) {
                    list.add(mesh);
                    source.setPosition(end);
                    position = end;
                    continue;
                }
            }
            // A bad box length or a failed mesh throws away every mesh already collected.
            list = null;
            break;
        }
        return list;
    }

    /**
     * Reads the layout that writeList produces: an int count followed by count items decoded by
     * reader. Any failure, including an IOException at end of stream, is rethrown unchanged
     * through sneakyThrow although it is not declared. A negative count makes the ArrayList
     * constructor throw IllegalArgumentException.
     */
    public static ArrayList readList(DataInputStream stream, serial.ItemReader reader) {
        try {
            int count = stream.readInt();
            ArrayList list = new ArrayList<>(count);
            for (int index = 0; index < count; index++) {
                list.add(reader.read(stream));
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks chunk headers until one has chunkId and returns that header. An unwanted chunk is
     * skipped together with its 8 bytes of id and size fields: a size of 13 skips 8 + 13 + 1 = 22
     * bytes because of the padding byte.
     */
    public static wav.ChunkHeader skipToChunk(int chunkId, extractor.ExtractorInput input, util.ParsableBytes scratch) throws IOException {
        wav.ChunkHeader header = wav.ChunkHeader.peek(input, scratch);
        int currentId;
        while (true) {
            currentId = header.id;
            if (currentId == chunkId) {
                return header;
            }
            logging.DebugLog.log("Ignoring unknown WAV chunk: ", currentId);
            long size = header.size;
            long bytesToSkip = 8L + size;
            // Chunks are padded to an even size.
            if (size % 2L != 0L) {
                bytesToSkip = 9L + size;
            }
            // skipFully takes an int, so a chunk needing a larger skip ends the search with a
            // malformed-container exception instead.
            if (bytesToSkip > 2147483647L) {
                break;
            }
            input.skipFully((int) bytesToSkip);
            header = wav.ChunkHeader.peek(input, scratch);
        }
        throw ContainerException.malformed("Chunk is too large (~2GB+) to skip; id: " + currentId);
    }

    /**
     * Runs block on the calling thread with receiver and coroutine, without dispatching. A throw
     * from block becomes a FailedCompletion value and takes the same completion path as a normal
     * result. If block suspended, the suspended marker is returned as is. Otherwise makeCompleting
     * records the value: a waiting state also yields the suspended marker, a failed state rethrows
     * its cause, and any other state is unboxed and returned.
     */
    public static final Object startUndispatched(ShapePath coroutine, ShapePath receiver, Function2 block) throws Throwable {
        Object value;
        try {
            // The arity check runs before block is invoked; if it fails, the throw is caught below
            // like any other.
            TypeChecks.checkArity(2, block);
            value = block.invoke(receiver, coroutine);
        } catch (Throwable e1) {
            value = new coroutines.FailedCompletion(e1, false);
        }
        Object outcome = suspension.CoroutineState.COROUTINE_SUSPENDED;
        if (value != outcome) {
            Object state = coroutine.makeCompleting(value);
            if (state != coroutines.JobState.COMPLETING_WAITING) {
                if (state instanceof coroutines.FailedCompletion) {
                    throw ((coroutines.FailedCompletion) state).cause;
                }
                outcome = coroutines.JobState.unbox(state);
            }
        }
        return outcome;
    }

    /**
     * Creates four resolver threads that share link, counter, task, reference and the list itself,
     * with delays of 0, 250, 500 and 750 ms. All four are added before any is started, so each
     * thread sees the complete list. The caller keeps the list so it can stop the threads later
     * with stopThreads.
     */
    public static ArrayList startResolveThreads(links.WebLink link, AtomicInteger counter, app.download2.DownloadTask task, AtomicReference reference) {
        ArrayList list = new ArrayList<>(4);
        for (int index = 0; index < 4; index++) {
            resolver.HostResolveThread thread = new resolver.HostResolveThread("WorkingHostResolveThread");
            thread.link = link;
            thread.counter = counter;
            // Each thread starts 250 ms after the previous one.
            thread.delayMillis = index * 250L;
            thread.threads = list;
            thread.task = task;
            thread.result = reference;
            list.add(thread);
        }
        for (Thread thread : (ArrayList<Thread>) list) {
            thread.start();
        }
        return list;
    }

    /**
     * Every thread is interrupted before any is joined, so they wind down at the same time rather
     * than one after another. An InterruptedException during a join ends the remaining joins and
     * is swallowed here.
     */
    public static void stopThreads(List list) {
        try {
            for (Thread thread : (List<Thread>) list) {
                thread.interrupt();
            }
            for (Thread thread : (List<Thread>) list) {
                thread.join();
            }
        } catch (InterruptedException e1) {
        }
    }

    /**
     * Returns normally for any value that is not a Failure; for a Failure, the wrapped exception
     * is thrown as is, checked or not, through sneakyThrow.
     */
    public static final void throwOnFailure(Object value) {
        try {
            if (value instanceof results.Failure) {
                throw ((results.Failure) value).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Packs a duration into a long whose value sits in the upper 63 bits. Units ordered at or
     * before SECONDS are converted straight to nanoseconds; for whole seconds even
     * Integer.MAX_VALUE gives about 2.1e18 ns, within range. For example, 5 seconds becomes
     * 5,000,000,000 ns and is stored shifted left as 10,000,000,000, with a low bit of 0.
     */
    public static final long toDuration(int value, time.DurationUnit unit) {
        intrinsics.Checks.checkNotNullParameter(unit, "unit");
        long duration;
        if (unit.compareTo(time.DurationUnit.SECONDS) <= 0) {
            duration = MediaHelpers.convertUnit(value, unit, time.DurationUnit.NANOSECONDS) << 1;
            int marker = time.Duration.MARKER;
            int jvmMarker = time.DurationJvm.MARKER;
        } else {
            long longValue = value;
            time.DurationUnit nanos = time.DurationUnit.NANOSECONDS;
            // maxValue is the largest allowed nanosecond count expressed in unit; values within
            // plus or minus maxValue are stored as nanoseconds, and larger ones take the
            // millisecond branch.
            long maxValue = MediaHelpers.convertUnit(4611686018426999999L, nanos, unit);
            long minValue;
            ranges.LongProgression range = new ranges.LongRange(minValue = -maxValue, maxValue);
            if (minValue <= longValue && longValue <= range.last) {
                duration = MediaHelpers.convertUnit(longValue, unit, nanos) << 1;
                int marker = time.Duration.MARKER;
                int jvmMarker = time.DurationJvm.MARKER;
            } else {
                time.DurationUnit millis = time.DurationUnit.MILLISECONDS;
                intrinsics.Checks.checkNotNullParameter(millis, "targetUnit");
                // The conversion uses java.util.concurrent.TimeUnit, which saturates at the long
                // bounds. The result is then clamped to plus or minus 4611686018427387903 so that
                // the shift and tag bit still fit; that maximum becomes (2^62 - 1) * 2 + 1, which
                // is Long.MAX_VALUE.
                long convert = millis.timeUnit.convert(longValue, unit.timeUnit);
                long bound = -4611686018427387903L;
                if (convert >= -4611686018427387903L) {
                    bound = 4611686018427387903L;
                    if (convert > 4611686018427387903L) {
                        convert = bound;
                    }
                } else {
                    convert = bound;
                }
                // The low bit marks a value stored in milliseconds.
                duration = (convert << 1) + 1L;
                int marker = time.Duration.MARKER;
                int jvmMarker = time.DurationJvm.MARKER;
            }
        }
        return duration;
    }

    /**
     * All entries are checked for null before any listener is attached, so a null entry throws
     * without leaving partial registrations. One CountingListener, sized to the list, is
     * registered for success, failure and cancellation on every task using the immediate executor;
     * a task listed twice registers it twice, matching list.size(). A null or empty list yields a
     * task already completed with null.
     */
    public static app.tasks.PendingTask whenAll(List list) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if ((app.tasks.PendingTask) iterator.next() == null) {
                    throw new NullPointerException("null tasks are not accepted");
                }
            }
            app.tasks.PendingTask task = new app.tasks.PendingTask();
            tasks.CountingListener listener = new tasks.CountingListener(list.size(), task);
            for (app.tasks.PendingTask each : (List<app.tasks.PendingTask>) list) {
                DirectExecutor executor = tasks.TaskExecutors.IMMEDIATE;
                each.addSuccessListener(executor, listener);
                each.addFailureListener(executor, listener);
                each.addCanceledListener(executor, listener);
            }
            return task;
        }
        return completedTask(null);
    }

    /**
     * With no tasks, the result is a task completed with an empty list. Otherwise the method waits
     * for all tasks through whenAll and then, on the main-thread executor, continues with
     * common.Adapter over the same list; that continuation is the returned task.
     */
    public static app.tasks.PendingTask whenAllSuccess(app.tasks.PendingTask... pending) {
        if (pending.length == 0) {
            return completedTask(Collections.emptyList());
        }
        Collection collection = Arrays.asList(pending);
        media.muxer.HandlerExecutor mainExecutor = tasks.TaskExecutors.MAIN_THREAD;
        app.tasks.PendingTask combined;
        if (collection != null && !collection.isEmpty()) {
            List list = (List) collection;
            combined = whenAll(list).continueAfter(mainExecutor, new common.Adapter(list, 9));
        } else {
            combined = completedTask(Collections.emptyList());
        }
        return combined;
    }

    /**
     * Writes an int count and then each item in list order, the layout readList reads back. Every
     * element must be a serial.Writable, or the loop throws ClassCastException. Nothing is flushed
     * here.
     */
    public static void writeList(DataOutputStream stream, List list) throws IOException {
        stream.writeInt(list.size());
        for (serial.Writable item : (List<serial.Writable>) list) {
            item.writeTo(stream);
        }
    }

    /**
     * Expects a completed task. Success returns the result, a canceled task throws
     * CancellationException, and any other outcome is wrapped in ExecutionException with the
     * task's exception as its cause.
     */
    public static Object resultOf(app.tasks.PendingTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Blocks the calling thread until task completes, then reports the outcome through resultOf; a
     * call on the main thread fails the first check. An already complete task is answered without
     * registering listeners. Otherwise the latch listener is registered for success, failure and
     * cancellation, so any outcome ends the wait. There is no timeout, and an interrupt throws
     * InterruptedException.
     */
    public static Object await(app.tasks.PendingTask task) throws InterruptedException, ExecutionException {
        ObjectUtils.checkNotMainThread("Must not be called on the main application thread");
        ObjectUtils.checkThreadState();
        if (task.isComplete()) {
            return resultOf(task);
        }
        LatchListener listener = new LatchListener(16);
        DirectExecutor executor = tasks.TaskExecutors.IMMEDIATE;
        task.addSuccessListener(executor, listener);
        task.addFailureListener(executor, listener);
        task.addCanceledListener(executor, listener);
        ((CountDownLatch) listener.latch).await();
        return resultOf(task);
    }

    /**
     * Works like await, but the wait is bounded by 30000 of the given unit: MILLISECONDS gives 30
     * seconds and SECONDS gives 30000 seconds. If the latch is not released in time,
     * TimeoutException is thrown.
     */
    public static Object awaitWithTimeout(app.tasks.PendingTask task, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        ObjectUtils.checkNotMainThread("Must not be called on the main application thread");
        ObjectUtils.checkThreadState();
        ObjectUtils.checkNotNull(task, "Task must not be null");
        ObjectUtils.checkNotNull(unit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return resultOf(task);
        }
        LatchListener listener = new LatchListener(16);
        DirectExecutor executor = tasks.TaskExecutors.IMMEDIATE;
        task.addSuccessListener(executor, listener);
        task.addFailureListener(executor, listener);
        task.addCanceledListener(executor, listener);
        if (!((CountDownLatch) listener.latch).await(30000L, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return resultOf(task);
    }

    /**
     * Hands task and callable to a CallableRunner on executor and returns the task at once; a null
     * executor fails the check before anything is scheduled.
     */
    public static app.tasks.PendingTask call(Executor executor, Callable callable) {
        ObjectUtils.checkNotNull(executor, "Executor must not be null");
        app.tasks.PendingTask task = new app.tasks.PendingTask();
        executor.execute(new tasks.CallableRunner(task, callable));
        return task;
    }

    /**
     * Returns true only when the header id is one of the two accepted container ids and the
     * following four bytes hold the WAVE form type. A matching container with any other form type
     * logs a warning and returns false.
     */
    public static boolean isWaveFile(extractor.ExtractorInput input) throws IOException {
        util.ParsableBytes scratch = new util.ParsableBytes(8);
        int chunkId = wav.ChunkHeader.peek(input, scratch).id;
        // Expects a "RIFF" or "RF64" container.
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        // The 8-byte scratch buffer from the header peek is reused: the four form-type bytes
        // overwrite its start, and its position is reset to 0 before they are read as an int.
        input.peekFully(scratch.data, 0, 4, false);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        // Form type must be "WAVE".
        if (formType != 1463899717) {
            util.Logger.warn("Unsupported form type: " + formType);
            return false;
        }
        return true;
    }

    /**
     * Without smooth scrolling, the extent is the number of items from startChild to endChild
     * inclusive, so positions 3 and 7 give 5. With it, the extent is the pixel span from the start
     * of startChild to the end of endChild, capped at the helper's total space. No children, no
     * items or a null child give 0.
     */
    public static int computeScrollExtent(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild, LayoutManager layout, boolean smooth) {
        if (layout.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smooth) {
                return Math.abs(layout.getPosition(startChild) - layout.getPosition(endChild)) + 1;
            }
            int extent = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
            return Math.min(helper.getTotalSpace(), extent);
        }
        return 0;
    }

    /**
     * itemsBefore counts the items ahead of the visible range: the smaller position normally, and
     * the items after the larger position in reverse, so 20 items with max 7 give 12. Without
     * smooth scrolling that count is the offset. With it, the count is multiplied by the average
     * visible item size and shifted by how far startChild lies before the start padding. A 500 px
     * span over 5 items is 100 px each, so 3 items before plus a child starting at -40 with no
     * padding give 340.
     */
    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild, LayoutManager layout, boolean smooth, boolean reverse) {
        if (layout.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int min = Math.min(layout.getPosition(startChild), layout.getPosition(endChild));
            int max = Math.max(layout.getPosition(startChild), layout.getPosition(endChild));
            int itemsBefore;
            if (reverse) {
                itemsBefore = Math.max(0, state.getItemCount() - max - 1);
            } else {
                itemsBefore = Math.max(0, min);
            }
            if (!smooth) {
                return itemsBefore;
            }
            return Math.round(itemsBefore
                    * ((float) Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)) / (Math.abs(layout.getPosition(startChild) - layout.getPosition(endChild)) + 1))
                    + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
        }
        return 0;
    }

    /**
     * Without smooth scrolling, the range is the item count. With it, the range is the average
     * visible item size times the item count, so a 500 px span over 5 items with 20 items gives
     * 2000; the int cast truncates any fraction.
     */
    public static int computeScrollRange(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild, LayoutManager layout, boolean smooth) {
        if (layout.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smooth) {
                return state.getItemCount();
            }
            return (int) ((float) (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)) / (Math.abs(layout.getPosition(startChild) - layout.getPosition(endChild)) + 1) * state.getItemCount());
        }
        return 0;
    }

    /**
     * When both video and audio segments exist, each list is written to its own file in a separate
     * subdirectory, and a manifest that points at both is written to the output path. When only
     * one kind exists, its segments go straight to the output path; with neither, nothing is
     * written. createThumbnail then runs with the video segments and does nothing when they are
     * empty.
     */
    public static void writeMergedManifest(ArrayList videoSegments, ArrayList audioSegments, String directory, app.download2.DownloadTask task) throws IOException, errors.DownloadException, QuoteException, ValidationException {
        Handler mainHandler = app.MainHandler.HANDLER;
        String mpdFile = app.download.FileNames.MPD_FILE;
        String absolutePath = new File(directory, app.download.FileNames.OUTPUT_FILE).getAbsolutePath();
        if (videoSegments.size() > 0 && audioSegments.size() > 0) {
            String videoPath = new File(new File(directory, "video_segments"), app.download.FileNames.VIDEO_FILE).getAbsolutePath();
            String audioPath = new File(new File(directory, "audio_segments"), app.download.FileNames.AUDIO_FILE).getAbsolutePath();
            recycler.Job videoJob = new recycler.Job(29, false);
            videoJob.payload = videoSegments;
            videoJob.writeTo(videoPath);
            recycler.Job audioJob = new recycler.Job(29, false);
            audioJob.payload = audioSegments;
            audioJob.writeTo(audioPath);
            // The stream list for this download is fetched once for each search. The first stream
            // whose type is 2 or 0 is taken as video, and the first whose type is 1 as audio;
            // running out of streams throws DownloadException(2009).
            download.DownloadItem item = new download.DownloadRecord(task.downloadId);
            item.getClass();
            Iterator iterator = repository.Repositories.streams().streamsFor(item.getId()).iterator();
            entities.StreamInfo video;
            int type;
            do {
                if (!iterator.hasNext()) {
                    throw new errors.DownloadException(2009);
                }
                video = (entities.StreamInfo) iterator.next();
                type = video.type;
            } while (type != 2 && type != 0);
            item.getClass();
            Iterator iterator1 = repository.Repositories.streams().streamsFor(item.getId()).iterator();
            entities.StreamInfo audio;
            do {
                if (!iterator1.hasNext()) {
                    throw new errors.DownloadException(2009);
                }
                audio = (entities.StreamInfo) iterator1.next();
            } while (audio.type != 1);
            String videoCodec = video.codec;
            int width = video.width;
            int height = video.height;
            int frameRate = video.frameRate;
            int videoBandwidth = video.bandwidth;
            String audioCodec = audio.codec;
            int audioBandwidth = audio.bandwidth;
            if (isEmpty(videoPath)) {
                throw new RuntimeException("Missing video path");
            }
            if (isEmpty(audioPath)) {
                throw new RuntimeException("Missing audio path");
            }
            if (isEmpty(videoCodec)) {
                throw new RuntimeException("Missing video codec");
            }
            if (isEmpty(audioCodec)) {
                throw new RuntimeException("Missing audio codec");
            }
            // Only one bandwidth has to be positive, because the larger of the two is used below.
            if (videoBandwidth <= 0 && audioBandwidth <= 0) {
                throw new RuntimeException("Missing bandwidth info");
            }
            manifest.TrackType trackType = manifest.TrackType.AUDIO;
            // Each track location is made relative to the output file's directory; when relativize
            // returns null, the absolute path is used instead.
            String relativeAudio = paths.PathUtils.relativize(new File(audioPath), new File(paths.PathUtils.parentOf(absolutePath)));
            String audioLocation = relativeAudio != null ? relativeAudio : audioPath;
            manifest.AudioTrack audioTrack = new manifest.AudioTrack(trackType, audioLocation, "audio", null, null, "audio", false, false, false, null, null);
            // Codec strings from both streams are split and merged in a set, so a codec named by
            // both streams appears once; a HashSet gives the resulting list no defined order.
            Set set = new HashSet<>();
            set.addAll(Arrays.asList(MediaHelpers.splitCodecs(videoCodec)));
            set.addAll(Arrays.asList(MediaHelpers.splitCodecs(audioCodec)));
            ArrayList codecs = new ArrayList<>(set);
            int bandwidth = Math.max(videoBandwidth, audioBandwidth);
            // Non-positive dimensions drop the resolution, and a non-positive frame rate becomes
            // NaN.
            Resolution resolution = width > 0 && height > 0 ? new Resolution(width, height) : null;
            float rate = frameRate > 0 ? frameRate : Float.NaN;
            VideoFormat format = new VideoFormat(bandwidth, -1, codecs, resolution, rate, "audio", null, null, null);
            String relativeVideo = paths.PathUtils.relativize(new File(videoPath), new File(paths.PathUtils.parentOf(absolutePath)));
            String videoLocation = relativeVideo != null ? relativeVideo : videoPath;
            manifest.VideoTrack videoTrack = new manifest.VideoTrack(videoLocation, format);
            Object[] audioTracks = {audioTrack};
            ArrayList audioItems = new ArrayList<>(1);
            Object firstAudio = audioTracks[0];
            List audioList = i2_2.k(firstAudio, audioItems, firstAudio, audioItems);
            Object[] videoTracks = {videoTrack};
            ArrayList videoItems = new ArrayList<>(1);
            Object firstVideo = videoTracks[0];
            List videoList = i2_2.k(firstVideo, videoItems, firstVideo, videoItems);
            manifest.Period period = new manifest.Period(videoList, null, audioList, null);
            manifest.Manifest document = new manifest.Manifest(period, null, true, 6);
            // FileOutputStream creates or truncates the output file before validation runs, so a
            // ValidationException leaves an empty file behind.
            FileOutputStream stream = new FileOutputStream(absolutePath);
            try {
                mpd.Encoding encoding = mpd.Encoding.UTF_8;
                writer.ManifestSerializer serializer = new writer.ManifestSerializer(stream);
                serializer.modules = new ArrayList<>();
                // Fourteen modules are listed, matching the loop bound of 14 below; adding or
                // removing a module means changing both.
                mpd.Module[] modules = {mpd.Module.CORE, mpd.Module.DEFAULTS, Serializers.LONG, Serializers.ENUM,
                        Serializers.STRING, Serializers.DOUBLE, Serializers.DURATION, Serializers.INTEGER,
                        ImmutableCollection.LIST, Serializers.DATE_TIME, ImmutableCollection.MAP, ImmutableCollection.SET,
                        Serializers.URI, Serializers.BOOLEAN};
                ArrayList moduleList = new ArrayList<>(14);
                for (int index = 0; index < 14; index++) {
                    mpd.Module module = modules[index];
                    Objects.requireNonNull(module);
                    moduleList.add(module);
                }
                List unmodifiableModules = Collections.unmodifiableList(moduleList);
                ((ArrayList) serializer.modules).addAll(unmodifiableModules);
                // The manifest is validated against the default profile before any of it is
                // serialized, and any violation aborts the write.
                Set violations = (Set) validation.Validator.validate(document, mpd.ValidationProfile.DEFAULT).violations;
                if (!violations.isEmpty()) {
                    throw new ValidationException(violations);
                }
                serializer.write(document);
                ((OutputStreamWriter) ((common.Adapter) serializer.output).target).flush();
            } catch (Throwable e1) {
                // On failure the stream is closed and any close error is attached as suppressed,
                // so the original exception is the one that propagates.
                try {
                    stream.close();
                } catch (Throwable e2) {
                    e1.addSuppressed(e2);
                }
                throw e1;
            }
            stream.close();
        } else {
            // Here at most one of the lists is non-empty, so the two writes never both target the
            // output path.
            if (videoSegments.size() > 0) {
                recycler.Job job = new recycler.Job(29, false);
                job.payload = videoSegments;
                job.writeTo(absolutePath);
            }
            if (audioSegments.size() > 0) {
                recycler.Job job = new recycler.Job(29, false);
                job.payload = audioSegments;
                job.writeTo(absolutePath);
            }
        }
        createThumbnail(directory, videoSegments);
    }

    /**
     * Builds a DASH manifest from the download referenced by job.payload and its stored track
     * formats, writes it as XML in directory, then creates a thumbnail. job.payload must be a
     * DownloadRecord, or the cast throws ClassCastException.
     */
    public static void writeDashManifest(ArrayList videoSegments, ArrayList audioSegments, String directory, recycler.Job job) throws IOException, errors.DownloadException {
        Handler mainHandler = app.MainHandler.HANDLER;
        download.DownloadItem record = (download.DownloadRecord) job.payload;
        record.getClass();
        repository.ManifestRepository manifests = repository.Repositories.manifests();
        long downloadId = record.getId();
        manifests.getClass();
        int index;
        entities.ManifestInfo info;
        // Manifest rows are read under the shared database lock. Only the first row is used, and
        // having none throws DownloadException(2012). index is zeroed here and reused as the
        // period counter during writing.
        synchronized (locks.DbLock.LOCK) {
            ArrayList list = manifests.dao.manifestsFor(downloadId);
            int size = list.size();
            index = 0;
            if (size > 0) {
                info = (entities.ManifestInfo) list.get(0);
            } else {
                info = null;
            }
        }
        if (info == null) {
            throw new errors.DownloadException(2012);
        }
        dash.ManifestBuilder builder = new dash.ManifestBuilder();
        builder.title = info.title;
        builder.source = info.source;
        if (videoSegments.size() > 0) {
            // The first track with a video format supplies the video fields; if there is none,
            // DownloadException(2012) is thrown even though video segments are present.
            download.DownloadItem item = (download.DownloadRecord) job.payload;
            item.getClass();
            Iterator iterator = repository.Repositories.tracks().tracksFor(item.getId()).iterator();
            entities.StreamInfo track;
            do {
                if (!iterator.hasNext()) {
                    throw new errors.DownloadException(2012);
                }
                track = (entities.StreamInfo) iterator.next();
            } while (!track.format.isVideo());
            builder.videoSegments = videoSegments;
            dash.TrackFormat format = track.format;
            builder.videoMimeType = format.mimeType;
            builder.videoCodec = format.codecs;
            int width = format.width;
            int height = format.height;
            builder.width = width;
            builder.height = height;
            builder.frameRate = format.frameRate;
            builder.videoBandwidth = format.bandwidth;
        }
        if (audioSegments.size() > 0) {
            // Audio fields come from the first track with an audio format, with the same
            // DownloadException(2012) when none exists.
            download.DownloadItem item = (download.DownloadRecord) job.payload;
            item.getClass();
            Iterator iterator = repository.Repositories.tracks().tracksFor(item.getId()).iterator();
            entities.StreamInfo track;
            do {
                if (!iterator.hasNext()) {
                    throw new errors.DownloadException(2012);
                }
                track = (entities.StreamInfo) iterator.next();
            } while (!track.format.isAudio());
            builder.audioSegments = audioSegments;
            dash.TrackFormat format = track.format;
            builder.audioMimeType = format.mimeType;
            builder.audioCodec = format.codecs;
            builder.sampleRate = format.sampleRate;
            builder.audioBandwidth = format.bandwidth;
        }
        String mpdFile = app.download.FileNames.MPD_FILE;
        String absolutePath = new File(directory, app.download.FileNames.MPD_FILE).getAbsolutePath();
        // These checks apply only to a track kind that has segments, so an audio-only download
        // needs no video codec.
        List videoList = builder.videoSegments;
        if (videoList != null && videoList.size() > 0) {
            if (isEmpty(builder.videoCodec)) {
                throw new RuntimeException("Missing video codec");
            }
            if (isEmpty(builder.videoMimeType)) {
                throw new RuntimeException("Missing video mimeType");
            }
            if (builder.videoBandwidth <= 0) {
                throw new RuntimeException("Missing video bandwidth");
            }
        }
        List audioList = builder.audioSegments;
        if (audioList != null && audioList.size() > 0) {
            if (isEmpty(builder.audioCodec)) {
                throw new RuntimeException("Missing audio codec");
            }
            if (isEmpty(builder.audioMimeType)) {
                throw new RuntimeException("Missing audio mimeType");
            }
            if (builder.audioBandwidth <= 0) {
                throw new RuntimeException("Missing audio bandwidth");
            }
        }
        dash.ManifestWriter output = new dash.ManifestWriter();
        output.path = absolutePath;
        // FileWriter creates or truncates the file at once. An exception before the closing line
        // leaves a partial manifest; output is still closed, and any close error is added as
        // suppressed.
        output.writer = new BufferedWriter(new FileWriter(absolutePath));
        try {
            // splitPeriods divides the segments into periods. A period's duration comes from its
            // video segments, from its audio segments when it has no video, or is 0 when it has
            // neither.
            ArrayList periods = dash.ManifestBuilder.splitPeriods(builder.videoSegments, builder.audioSegments);
            output.writeLine("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            output.writeLine(builder.buildHeader(periods));
            for (; index < periods.size(); index++) {
                dash.PeriodSegments period = (dash.PeriodSegments) periods.get(index);
                List periodVideo = period.videoSegments;
                long duration;
                if (periodVideo != null && periodVideo.size() > 0) {
                    duration = dash.ManifestBuilder.totalDuration(period.videoSegments);
                } else {
                    List periodAudio = period.audioSegments;
                    duration = periodAudio != null && periodAudio.size() > 0 ? dash.ManifestBuilder.totalDuration(period.audioSegments) : 0L;
                }
                // Period ids are the zero-based positions in the period list.
                output.writeLine("<Period id=\"" + index + "\" duration=\"" + dash.ManifestBuilder.formatDuration(duration) + "\">");
                builder.writePeriod(output, period);
                output.writeLine("</Period>");
            }
            output.writeLine("</MPD>");
        } catch (Throwable e1) {
            try {
                output.close();
            } catch (Throwable e2) {
                e1.addSuppressed(e2);
            }
            throw e1;
        }
        output.close();
        createThumbnail(directory, videoSegments);
    }

    /**
     * Picks a segment and writes a frame from it to thumbnail.png in directory. If the first item
     * is not an init segment, the second item is used, or the first when it is the only one. If
     * the first item is an init segment, it is joined with the third item, or the second when
     * there is no third, in a temporary cache file, and the frame is taken from that; so [init, a,
     * b] uses init plus b. An empty list, or an init segment alone, produces no thumbnail.
     */
    public static void createThumbnail(String directory, ArrayList list) throws IOException {
        int second = 1;
        if (list.size() > 0) {
            String mpdFile = app.download.FileNames.MPD_FILE;
            String absolutePath = new File(directory, "thumbnail.png").getAbsolutePath();
            if (!list.isEmpty()) {
                if (!((mediastore.TrackInfo) list.get(0)).isInit) {
                    thumbnails.FrameGrabber.saveFrame(((mediastore.TrackInfo) list.get(1 >= list.size() ? 0 : second)).path, absolutePath);
                } else if (list.size() >= 2) {
                    // An initialization segment is joined with a media segment before grabbing a frame.
                    mediastore.TrackInfo init = (mediastore.TrackInfo) list.get(0);
                    mediastore.TrackInfo media = (mediastore.TrackInfo) list.get(2 < list.size() ? 2 : 1);
                    String initPath = init.path;
                    String mediaPath = media.path;
                    File file = null;
                    try {
                        List parts = Arrays.asList(new File[]{new File(initPath), new File(mediaPath)});
                        // The temporary file is deleted whether grabbing the frame succeeds or
                        // throws; if createTempFile itself fails, file is still null and nothing
                        // is deleted.
                        file = File.createTempFile(paths.PathUtils.baseName(mediaPath), null, app.AppContext.context.getCacheDir());
                        new concat.FileConcatenator(parts, file).concatenate();
                        thumbnails.FrameGrabber.saveFrame(file.getAbsolutePath(), absolutePath);
                    } catch (Throwable e1) {
                        if (file != null) {
                            file.delete();
                        }
                        throw e1;
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * Wraps a non-null exception in a Failure, the value that throwOnFailure later rethrows.
     */
    public static final results.Failure createFailure(Throwable exception) {
        intrinsics.Checks.checkNotNullParameter(exception, "exception");
        return new results.Failure(exception);
    }

    /**
     * Returns a task that already holds value, so await and resultOf return it without blocking.
     */
    public static app.tasks.PendingTask completedTask(Object value) {
        app.tasks.PendingTask task = new app.tasks.PendingTask();
        task.setResult(value);
        return task;
    }

    /**
     * From API 23 the platform accessor is used. Below that, the framework field is read by
     * reflection and looked up only once. If a later read is refused, the handle is cleared, and
     * since buttonDrawableFieldLoaded stays true, every later call returns null without retrying.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= 23) {
            return compat.CompoundButtonApi23.getButtonDrawable(button);
        }
        if (!buttonDrawableFieldLoaded) {
            try {
                (MediaUtils.buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable")).setAccessible(true);
            } catch (NoSuchFieldException e1) {}
            buttonDrawableFieldLoaded = true;
        }
        Field field = MediaUtils.buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(button);
            } catch (IllegalAccessException e1) {
                MediaUtils.buttonDrawableField = null;
                return null;
            }
        }
        return null;
    }

    /**
     * Scans forward from start for the first letter or digit. A negative start is treated as 0,
     * and a start at or past the end, or no match, returns s.length(); for example "--a1" from 0
     * gives 2.
     */
    public static int indexOfLetterOrDigit(String s, int start) {
        if (start < s.length()) {
            if (start < 0) {
                start = 0;
            }
            for (; start < s.length(); start++) {
                if (Character.isLetterOrDigit(s.charAt(start))) {
                    return start;
                }
            }
            start = s.length();
            return start;
        }
        start = s.length();
        return start;
    }

    /**
     * Same scan and bounds, looking for the first non-digit: "123ab" from 0 gives 3, and "123"
     * also gives 3, its length.
     */
    public static int indexOfNonDigit(String s, int start) {
        if (start < s.length()) {
            if (start < 0) {
                start = 0;
            }
            for (; start < s.length(); start++) {
                if (!Character.isDigit(s.charAt(start))) {
                    return start;
                }
            }
            start = s.length();
            return start;
        }
        start = s.length();
        return start;
    }

    /**
     * First character that is neither a letter nor a digit: "ab_c" from 0 gives 2. Negative and
     * out-of-range starts behave as in indexOfLetterOrDigit.
     */
    public static int indexOfNonLetterOrDigit(String s, int start) {
        if (start < s.length()) {
            if (start < 0) {
                start = 0;
            }
            for (; start < s.length(); start++) {
                if (!Character.isLetterOrDigit(s.charAt(start))) {
                    return start;
                }
            }
            start = s.length();
            return start;
        }
        start = s.length();
        return start;
    }

    /**
     * First non-whitespace character: "  x" from 0 gives 2, and an all-blank string gives its
     * length.
     */
    public static int indexOfNonWhitespace(String s, int start) {
        if (start < s.length()) {
            if (start < 0) {
                start = 0;
            }
            for (; start < s.length(); start++) {
                if (!Character.isWhitespace(s.charAt(start))) {
                    return start;
                }
            }
            start = s.length();
            return start;
        }
        start = s.length();
        return start;
    }

    /**
     * First whitespace character: "ab c" from 0 gives 2, and "abc" gives 3, its length.
     */
    public static int indexOfWhitespace(String s, int start) {
        if (start < s.length()) {
            if (start < 0) {
                start = 0;
            }
            for (; start < s.length(); start++) {
                if (Character.isWhitespace(s.charAt(start))) {
                    return start;
                }
            }
            start = s.length();
            return start;
        }
        start = s.length();
        return start;
    }

    /**
     * Returns the path segment after "video/", or failing that after "video_thumb/", up to the
     * next slash; a URL containing "/video/123/x.mp4" gives "123". The search for "video/" starts
     * just after the fixed host string when present, and otherwise from the beginning, because
     * String.indexOf treats -1 as 0. With neither marker, or no closing slash, it returns null.
     */
    public static String extractMediaId(links.WebLink link) {
        String url = link.url;
        int indexOf = url.indexOf("twimg.com/");
        if (indexOf != -1) {
            indexOf += 10;
        } else {
            indexOf = -1;
        }
        int start = url.indexOf("video/", indexOf);
        if (start != -1) {
            start += 6;
        } else {
            start = url.indexOf("video_thumb/", start);
            if (start != -1) {
                start += 12;
            } else {
                start = -1;
            }
        }
        int end;
        if (start != -1) {
            // 47 is the character code of '/' passed to indexOf(int).
            end = url.indexOf(47, start);
        } else {
            end = -1;
        }
        return end != -1 ? url.substring(start, end) : null;
    }

    /**
     * Uses the same probing scheme as getStreamType, with -1 meaning unknown: the first parser
     * returning any other value decides, and a null stream or an empty list gives -1. pool goes
     * both to the stream wrapper and to every parser.
     */
    public static int getOrientation(List list, InputStream stream, zd0 pool) throws IOException {
        int orientation = -1;
        if (stream == null) {
            return -1;
        }
        if (!stream.markSupported()) {
            stream = new MarkableInputStream(stream, pool);
        }
        stream.mark(5242880);
        int size = list.size();
        for (int index = 0; index < size; index++) {
            parsers.HeaderParser parser = (parsers.HeaderParser) list.get(index);
            int found;
            try {
                found = parser.getOrientation(stream, pool);
            } finally {
                stream.reset();
            }
            if (found != -1) {
                orientation = found;
                break;
            }
        }
        return orientation;
    }

    /**
     * Empty callback; subclasses inherit this no-op unless they override it.
     */
    @Override
    public void onView(View view) {
    }

    /**
     * Empty callback, like onView.
     */
    @Override
    public void onFinish() {
    }

    /**
     * The only abstract method here, so every concrete subclass must supply it.
     */
    public abstract void setExcludedKeys(Set set);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so no throws clause is needed; the cast
        // is erased, and the original throwable propagates unchanged. The method never returns,
        // and its return type exists only so that callers can write throw sneakyThrow(x).
        throw (T) thrown;
    }

    /** The index of the first character from start on that is not a digit, or the length. */
    public static int nextNonDigit(String text, int start) {
        // Unlike indexOfNonDigit, start is not clamped: a negative start makes charAt throw
        // StringIndexOutOfBoundsException, and a start past the end is returned unchanged, so
        // nextNonDigit("12", 5) gives 5 where indexOfNonDigit gives 2.
        int i = start;
        while (i < text.length() && Character.isDigit(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /** The index of the first letter or digit from start on, or the length. */
    public static int nextLetterOrDigit(String text, int start) {
        // Differs from indexOfLetterOrDigit in the same way nextNonDigit differs from
        // indexOfNonDigit: a negative start is not clamped, and a start past the end is returned
        // as is.
        int i = start;
        while (i < text.length() && !Character.isLetterOrDigit(text.charAt(i))) {
            i++;
        }
        return i;
    }
}
