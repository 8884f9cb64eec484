package codec;

/** What the device's video decoders support; the holder built from it keeps it as is. */
public interface CodecSupport {
}
