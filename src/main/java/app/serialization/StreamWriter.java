/*
 * Writes an object's fields onto a binary stream, in the order its matching StreamReader reads
 * them back.
 */
package app.serialization;

import java.io.DataOutputStream;
import java.io.IOException;

public interface StreamWriter {

    void write(DataOutputStream out) throws IOException;
}
