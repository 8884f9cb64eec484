package bn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.measurement.ThumbnailPayload;

import thumbnails.ThumbnailItem;
import thumbnails.ThumbnailRecord;

/**
 * The bookmark export file: the int MAGIC, the int VERSION, then the start-page shortcuts and the
 * bookmarks, each as a list: the int count, then per entry its url and title (UTF), its int id
 * and, after a boolean, its picture as the int length and bytes of a PNG. Big-endian throughout.
 */
public final class BookmarkFileReader {
    public static final int MAGIC = -1371277165;
    public static final int VERSION = 2;

    private BookmarkFileReader() {
    }

    /** Writes a list of ThumbnailItem or ThumbnailRecord entries. */
    public static void writeList(DataOutputStream out, List entries) throws IOException {
        out.writeInt(entries.size());
        for (Object entry : entries) {
            String url;
            String title;
            Bitmap image;
            int id;
            if (entry instanceof ThumbnailItem) {
                ThumbnailItem item = (ThumbnailItem) entry;
                url = item.url;
                title = item.title;
                image = item.image;
                id = item.id;
            } else {
                ThumbnailRecord record = (ThumbnailRecord) entry;
                url = record.url;
                title = record.title;
                image = record.image;
                id = record.id;
            }
            out.writeUTF(url);
            out.writeUTF(title == null ? "" : title);
            out.writeInt(id);
            out.writeBoolean(image != null);
            if (image != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.PNG, 100, png);
                out.writeInt(png.size());
                png.writeTo(out);
            }
        }
    }

    static Bitmap readImage(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Bad picture length " + length);
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, length);
    }

    /** Reads a whole export file; a file of another kind or version is refused. */
    public static ThumbnailPayload read(DataInputStream in) throws IOException {
        if (in.readInt() != MAGIC) {
            throw new IOException("Not a bookmark file");
        }
        int version = in.readInt();
        if (version != VERSION) {
            throw new IOException("Unsupported bookmark file version " + version);
        }
        int shortcutCount = in.readInt();
        List<ThumbnailItem> shortcuts = new ArrayList<>(Math.max(0, Math.min(shortcutCount, 1024)));
        for (int i = 0; i < shortcutCount; i++) {
            String url = in.readUTF();
            String title = in.readUTF();
            int id = in.readInt();
            shortcuts.add(new ThumbnailItem(url, title, readImage(in), id));
        }
        int bookmarkCount = in.readInt();
        List<ThumbnailRecord> bookmarks = new ArrayList<>(Math.max(0, Math.min(bookmarkCount, 1024)));
        for (int i = 0; i < bookmarkCount; i++) {
            String url = in.readUTF();
            String title = in.readUTF();
            int id = in.readInt();
            bookmarks.add(new ThumbnailRecord(url, title, readImage(in), id));
        }
        return new ThumbnailPayload(shortcuts, 3, bookmarks);
    }
}
