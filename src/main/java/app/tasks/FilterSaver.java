package app.tasks;

import adfilter.HtmlCallback;

import app.helpers.AppHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import logging.Logger2;

/**
 * Saves a downloaded filter list as the list file fileId in the ad-block folder, replacing the
 * old copy only once the new one is written.
 */
public final class FilterSaver implements HtmlCallback {
    public final int fileId;
    public final int kind;

    public FilterSaver(int fileId, int kind) {
        this.fileId = fileId;
        this.kind = kind;
    }

    @Override
    public void onContentLoaded(String content) {
        File dir = new File(AppHelpers.application.getFilesDir(), "adblock");
        dir.mkdirs();
        File target = new File(dir, "list_" + Integer.toHexString(fileId) + ".txt");
        File temp = new File(dir, target.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.logException(e);
            temp.delete();
            return;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
        }
    }
}
