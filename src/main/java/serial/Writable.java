package serial;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An item that writes itself for writeList.
 */
public interface Writable {

    void writeTo(DataOutputStream stream) throws IOException;
}
