package decoder;

/**
 * A decoder loop run on its own thread: decode handles one input or output buffer and returns
 * false once the decoder is released.
 */
public interface DecoderWorker {

    boolean decode() throws InterruptedException;
}
