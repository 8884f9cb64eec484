/*
 * Turns a loaded response into a value by reading only its first UTF-8 line and handing it,
 * trimmed, to x1.MediaUtil.T.
 */
package pb;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Parses loaded text by kind; kind 27 reads an xs:dateTime, in milliseconds since the epoch.
 */
public final class SubscriptionNotifier implements r2.n_2.Parser {
    public final int kind;

    public SubscriptionNotifier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Uri uri, InputStream in) throws IOException {
        String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        // A stream with no line at all is an error, while an empty first line still goes on as an
        // empty string.
        if (line == null) {
            throw u1.n0.a(null, "Empty timing response");
        }
        return x1.MediaUtil.T(line.trim());
    }
}
