package metadata;

/**
 * A metadata table found in a font or media file: the buffer it lies in, the table's offset, the
 * start of its header and its type.
 */
public final class Mp4MetadataBox {
    public Object buffer;
    public int offset;
    public int start;
    public int type;
}
