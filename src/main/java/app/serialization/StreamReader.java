package app.serialization;

import java.io.DataInputStream;
import java.io.IOException;

public interface StreamReader {

    /**
     * Reads fields in the writer's order and returns the rebuilt object (a StreamWriter, or a
     * String for the elements written as text).
     */
    Object read(DataInputStream in) throws IOException;
}
