/*
 * Presents two byte arrays as one contiguous media source: head bytes first, tail bytes after
 * them, with getSize reporting the combined length.
 */
package app.media;

import android.media.MediaDataSource;

public final class ByteArrayMediaDataSource extends MediaDataSource {
  public final byte[] headBytes;
  public final byte[] tailBytes;

  public ByteArrayMediaDataSource(byte[] headBytes, byte[] tailBytes) {
    this.headBytes = headBytes;
    this.tailBytes = tailBytes;
  }

  @Override
  public final int readAt(long position, byte[] buffer, int offset, int size) {
    // Copies up to size bytes and can cross from head into tail in one call. For example, head 4,
    // tail 6, position 2 and size 5 copy head[2..3] and then tail[0..2], returning 5. A position
    // at or past the end returns 0.
    int readCount = 0;
    if (position < headBytes.length) {
      for (; size > 0 && position < headBytes.length; position++, offset++, size--, readCount++) {
        buffer[offset] = headBytes[(int) position];
      }
    }
    for (; size > 0 && position - headBytes.length < tailBytes.length; position++, offset++, size--, readCount++) {
      buffer[offset] = tailBytes[(int) position - headBytes.length];
    }
    return readCount;
  }

  @Override
  public final long getSize() {
    return headBytes.length + tailBytes.length;
  }

  @Override
  public final void close() {
  }
}
