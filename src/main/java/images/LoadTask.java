/*
 * Runs in the background: fetches the page, picks an icon link from its HTML, then fetches and
 * decodes that icon, falling back to the site's /favicon.ico. The bitmap reaches the callback in
 * onPostExecute. Each fetch has 10-second timeouts and a byte cap, and a non-200 answer yields
 * null instead of an exception.
 */
package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;

/**
 * Loads the icon of a web page: the apple-touch-icon or icon that the page links, else the
 * site's /favicon.ico. The callback gets the bitmap with the tag; nothing is reported when no
 * icon could be loaded.
 */
public final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
    private static final Pattern LINK = Pattern.compile("<link\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * REL stops only at a quote or '>', so a multi-word value such as "shortcut icon" is kept
     * whole; HREF also stops at whitespace, and both accept unquoted values.
     */
    private static final Pattern REL = Pattern.compile("\\brel\\s*=\\s*[\"']?([^\"'>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern HREF = Pattern.compile("\\bhref\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    /**
     * 1 << 20 is 1,048,576 bytes.
     */
    private static final int MAX_BYTES = 1 << 20;

    public final String url;
    public final ImageCallbacks callbacks;
    public final Object tag;

    public LoadTask(String url, ImageCallbacks callbacks, Object tag) {
        this.url = url;
        this.callbacks = callbacks;
        this.tag = tag;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            URL page = new URL(url);
            String iconUrl = null;
            byte[] html = fetch(page);
            if (html != null) {
                // Decoded as UTF-8 whatever charset the page declares.
                iconUrl = findIcon(new String(html, "UTF-8"));
            }
            Bitmap bitmap = null;
            try {
                // href resolves against the page URL, so relative and root-relative links work;
                // with no link found the site's /favicon.ico is tried here.
                URL icon = iconUrl != null ? new URL(page, iconUrl) : new URL(page, "/favicon.ico");
                bitmap = decode(fetch(icon));
            } catch (IOException e) {
                Logger2.log(e);
            }
            // Only when a link was found but gave no bitmap; without a link the favicon was
            // already tried above.
            if (bitmap == null && iconUrl != null) {
                bitmap = decode(fetch(new URL(page, "/favicon.ico")));
            }
            return bitmap;
        } catch (IOException e) {
            Logger2.log(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // null means no icon was found, so the callback is not told.
        if (bitmap == null || isCancelled()) {
            return;
        }
        callbacks.onImageSaveSucceeded(url, bitmap, tag);
    }

    /** The linked apple-touch-icon if any, else the first linked icon, else null. */
    static String findIcon(String html) {
        String icon = null;
        Matcher link = LINK.matcher(html);
        // Tags are scanned in document order and skipped when they lack rel or href. The first rel
        // containing apple-touch-icon returns at once; otherwise the first rel containing "icon"
        // is kept.
        while (link.find()) {
            String tag = link.group();
            Matcher rel = REL.matcher(tag);
            Matcher href = HREF.matcher(tag);
            if (!rel.find() || !href.find()) {
                continue;
            }
            String relValue = rel.group(1).toLowerCase();
            if (relValue.contains("apple-touch-icon")) {
                return href.group(1);
            }
            if (icon == null && relValue.contains("icon")) {
                icon = href.group(1);
            }
        }
        return icon;
    }

    private static Bitmap decode(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] fetch(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // The cap is checked before each write, so the result can exceed MAX_BYTES by up
                // to 8191 bytes.
                while ((read = in.read(buffer)) != -1 && out.size() < MAX_BYTES) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on every path, the non-200 return included.
            connection.disconnect();
        }
    }
}
