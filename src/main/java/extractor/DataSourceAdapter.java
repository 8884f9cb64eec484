/*
 * Opens both segment files read-only and maps positions below the init file's length to that file
 * and the rest to the media file. This lets readAt serve a range that crosses from one file into
 * the other. close shuts both files.
 */
package extractor;

import android.media.MediaDataSource;

import app.pool.LongRange;

import java.io.IOException;
import java.io.RandomAccessFile;

import mediastore.TrackInfo;

/**
 * Presents an init segment (first) followed by a media segment (second) as one stream, so the
 * extractor can read a fragmented segment without joining the files on disk.
 */
public final class DataSourceAdapter extends MediaDataSource {
    private final RandomAccessFile init;
    private final RandomAccessFile media;
    private final long initLength;

    public DataSourceAdapter(LongRange segments) throws IOException {
        init = new RandomAccessFile(((TrackInfo) segments.first).getFile(), "r");
        try {
            media = new RandomAccessFile(((TrackInfo) segments.second).getFile(), "r");
        } catch (IOException e) {
            // If the media file fails to open, the init file is closed before the error is
            // rethrown.
            init.close();
            throw e;
        }
        // The init length is read once, while the media length is read again on each getSize call.
        initLength = init.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (position >= getSize()) {
            return -1;
        }
        int done = 0;
        // Each pass reads from one file only, up to that file's end. With initLength 100, position
        // 90 and size 20, the loop reads 10 bytes from init and then 10 from media at offset 0.
        while (done < size && position < getSize()) {
            RandomAccessFile file = position < initLength ? init : media;
            long filePos = position < initLength ? position : position - initLength;
            long left = position < initLength ? initLength - position : getSize() - position;
            file.seek(filePos);
            int n = file.read(buffer, offset + done, (int) Math.min(size - done, left));
            // A read that returns nothing ends the loop, and the bytes read so far are returned.
            if (n <= 0) {
                break;
            }
            done += n;
            position += n;
        }
        return done;
    }

    @Override
    public long getSize() throws IOException {
        return initLength + media.length();
    }

    @Override
    public void close() throws IOException {
        try {
            init.close();
        } finally {
            media.close();
        }
    }
}
