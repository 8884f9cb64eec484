/*
 * Holds the platform SDK level, a null-safe equality test, and T, which matches an xs:dateTime
 * string against a regex and builds epoch milliseconds from the date and time fields, the fraction
 * and the zone offset, using a cleared GMT calendar.
 */
package x1;

import android.os.Build;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import u1.n0;

/**
 * Media utilities: the platform level (a), null-safe equality and xs:dateTime parsing (T).
 */
public final class MediaUtil {
    public static final int a = Build.VERSION.SDK_INT;

    /**
     * Groups 1 to 6 are the date and time fields, 8 the fraction digits, 9 the whole zone, 11 its
     * sign, 12 its hours and 13 its minutes; the colon is optional and the hour may have one
     * digit.
     */
    private static final Pattern XS_DATE_TIME = Pattern.compile(
            "(\\d\\d\\d\\d)-(\\d\\d)-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)([.,](\\d+))?([Zz]|((\\+|-)(\\d?\\d):?(\\d\\d)))?");

    private MediaUtil() {}

    public static boolean a(Object first, Object second) {
        // Two nulls count as equal.
        return first == null ? second == null : first.equals(second);
    }

    /** Milliseconds since the epoch of an xs:dateTime; without a zone it is taken as UTC. */
    public static long T(String value) throws n0 {
        Matcher matcher = XS_DATE_TIME.matcher(value);
        if (!matcher.matches()) {
            throw n0.a(null, "Invalid date/time format: " + value);
        }
        int offsetMinutes = 0;
        // A zone of Z or no zone at all keeps the offset at zero, which is UTC.
        if (matcher.group(9) != null && !matcher.group(9).equalsIgnoreCase("Z")) {
            offsetMinutes = Integer.parseInt(matcher.group(12)) * 60 + Integer.parseInt(matcher.group(13));
            if ("-".equals(matcher.group(11))) {
                offsetMinutes = -offsetMinutes;
            }
        }
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // clear drops the current time's fields, so the milliseconds are zero unless a fraction
        // sets them.
        calendar.clear();
        // Calendar months start at zero, hence the minus one.
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)),
                Integer.parseInt(matcher.group(5)), Integer.parseInt(matcher.group(6)));
        if (matcher.group(8) != null && !matcher.group(8).isEmpty()) {
            // The digits become a fraction of a second: "5" gives 500 ms, and "123456" gives
            // 123.456, which rounds to 123 ms.
            calendar.set(Calendar.MILLISECOND, Math.round(Float.parseFloat("0." + matcher.group(8)) * 1000));
        }
        // The zone's local time minus its offset gives UTC: 01:00 at +01:00 has an offset of 60
        // minutes, and taking away 3,600,000 ms gives 00:00 UTC.
        return calendar.getTimeInMillis() - offsetMinutes * 60000L;
    }
}
