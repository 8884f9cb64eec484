package concat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes the given files one after another into a target file.
 */
public final class FileConcatenator {

    public final List parts;
    public final File target;

    public FileConcatenator(List parts, File target) {
        this.parts = parts;
        this.target = target;
    }

    public void concatenate() throws IOException {
        byte[] buffer = new byte[64 * 1024];
        OutputStream out = new FileOutputStream(target);
        try {
            for (Object each : parts) {
                InputStream in = new FileInputStream((File) each);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
    }
}
