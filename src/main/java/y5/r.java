package y5;

import java.io.IOException;

/** Loads the data (a stream, a file descriptor) of an image model. */
public interface r {
    boolean handles(Object model);

    Object load(Object model) throws IOException;
}
