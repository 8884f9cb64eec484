/*
 * Writes each line followed by the platform line separator; path is read by ManifestBuilder to
 * make segment addresses relative to the manifest's folder.
 */
package dash;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Writes a manifest file line by line.
 */
public final class ManifestWriter {

    public String path;
    public BufferedWriter writer;

    public void writeLine(String line) throws IOException {
        writer.write(line);
        writer.newLine();
    }

    public void close() throws IOException {
        writer.close();
    }
}
