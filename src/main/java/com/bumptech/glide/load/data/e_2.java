package com.bumptech.glide.load.data;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the bytes of one image source; cleanup releases what open took.
 */
public interface e_2 {
    InputStream open() throws IOException;

    void cleanup();
}
