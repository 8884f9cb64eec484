package serial;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads one item of a list written with writeList.
 */
public interface ItemReader {

    Object read(DataInputStream stream) throws IOException;
}
