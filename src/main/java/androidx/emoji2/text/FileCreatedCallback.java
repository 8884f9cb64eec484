package androidx.emoji2.text;

import java.io.File;

import app.files.FileEntry;
import app.media.convert.ConversionTask;

/**
 * Main-thread step posted by a background job. Kind 9: a conversion wrote its output file, so the
 * task is told through onFileCreated.
 */
public final class FileCreatedCallback implements Runnable {
    public final Object target;
    public final Object item;
    public final Object value;
    public final int kind;

    public FileCreatedCallback(Object target, Object item, Object value, int kind) {
        this.target = target;
        this.item = item;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ConversionTask) target).onFileCreated((FileEntry) item, (File) value);
    }
}
