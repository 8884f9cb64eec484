package e2;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import u1.n0;

/**
 * Parses an ISO 8601 time served by a timing server, in milliseconds since the epoch.
 */
public final class g_2 implements r2.n_2.Parser {
    @Override
    public Object a(Uri uri, InputStream in) throws IOException {
        String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        if (line == null) {
            throw n0.a(null, "Empty timing response");
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(line.trim()).getTime();
        } catch (ParseException e) {
            throw n0.a(e, "Invalid ISO 8601 time: " + line);
        }
    }
}
