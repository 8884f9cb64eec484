/*
 * Reads the first line of a timing response as UTF-8 and returns it as a Long of milliseconds
 * since the epoch. The date-time part is parsed as UTC, any fraction adds milliseconds, and a zone
 * other than Z is taken off. A missing line, a line that does not match the pattern, or a failed
 * date parse is rethrown through n0.a with a message.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import u1.n0;

/**
 * Parses an ISO 8601 time served by a timing server, in milliseconds since the epoch.
 */
public final class Iso8601Parser implements r2.n_2.Parser {
    @Override
    public Object a(Uri uri, InputStream in) throws IOException {
        String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        if (line == null) {
            throw n0.a(null, "Empty timing response");
        }
        try {
            Matcher matcher = Pattern.compile(
                    "(\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d)(?:\\.(\\d+))?(Z|[+-]\\d\\d(?::?\\d\\d)?)")
                    .matcher(line.trim());
            if (!matcher.matches()) {
                throw new ParseException(line, 0);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // The date-time is parsed in UTC, so the offset in group 3 is applied only once,
            // further down.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            long time = format.parse(matcher.group(1)).getTime();
            String fraction = matcher.group(2);
            if (fraction != null) {
                // The fraction is padded and cut to three digits: ".5" becomes 500 ms and
                // ".123456" becomes 123 ms.
                time += Long.parseLong((fraction + "00").substring(0, 3));
            }
            String zone = matcher.group(3);
            if (!zone.equals("Z")) {
                int sign = zone.charAt(0) == '-' ? -1 : 1;
                String digits = zone.substring(1).replace(":", "");
                int minutes = Integer.parseInt(digits.substring(0, 2)) * 60
                        + (digits.length() > 2 ? Integer.parseInt(digits.substring(2)) : 0);
                // A zone ahead of UTC is subtracted and one behind is added: "+05:30" gives 330
                // minutes taken off, and "-08" gives 480 minutes added.
                time -= sign * minutes * 60000L;
            }
            return time;
        } catch (ParseException e) {
            throw n0.a(e, "Invalid ISO 8601 time: " + line);
        }
    }
}
