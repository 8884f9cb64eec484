/*
 * Serializes a session's key map to JSON and writes it as UTF-8 to a file in directory, logging
 * the error instead of throwing when the write fails.
 */
package metadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import logging.Logger2;

/**
 * Writes the custom keys of a session as a JSON file beside the session's other files.
 */
public final class MetadataWriter {

    public final File directory;

    public MetadataWriter(File directory) {
        this.directory = directory;
    }

    public void writeKeys(String sessionId, Map keys, Object internal) {
        // The suffix is appended straight to sessionId: session s1 gives s1keys.meta, and
        // s1internal-keys.meta only when internal is Boolean.TRUE, with null or any other object
        // counting as not internal.
        File file = new File(directory, sessionId + (Boolean.TRUE.equals(internal) ? "internal-keys" : "keys") + ".meta");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject(keys).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.log(e);
        }
    }
}
