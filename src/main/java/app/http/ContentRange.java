/*
 * Parses an HTTP Content-Range header such as "bytes 0-499/1234" into unit, start, end and total
 * length, and gives the result value semantics. parse cuts the header at the end of the unit, at
 * the '/' and at the '-', using c_2 helpers for the scanning steps. It returns null as soon as a
 * piece does not fit, and a "*" in the range or in the total becomes -1.
 */
package app.http;

import app.pool.LongRange;

import com.bumptech.glide.c_2;

import common.Analytics;

import app.text.Formatter;

import java.util.Arrays;

public final class ContentRange {
    public long end;
    public String unit;
    public long start;
    public long totalLength;

    public static ContentRange parse(ConnectionResult connectionResult) {
        Long total;
        LongRange range;
        String header = connectionResult.connection.getHeaderField("Content-Range");
        // A null return covers both an absent header and one that was rejected, so callers must
        // check for it.
        if (c_2.F(header)) return null;
        int unitEnd = c_2.x(header, 0);
        if (unitEnd == 0) {
            return null;
        }
        String unitPart = header.substring(0, unitEnd);
        int rangeBegin = c_2.w(header, unitEnd);
        // 47 is '/', searched from the start of the range part onward.
        int slashIndex = header.indexOf(47, rangeBegin);
        if (rangeBegin == header.length()) return null;
        if (slashIndex == -1) {
            return null;
        }
        if (slashIndex + 1 == header.length()) return null;
        // Example: for "bytes 0-499/1234" the text between the range start and the slash is
        // "0-499".
        String rangePart = header.substring(rangeBegin, slashIndex);
        // "*" means the range is unknown; otherwise "first-last".
        if (!c_2.F(rangePart)) {
            if (rangePart.contains("*")) {
                Long unknownStart = -1L;
                Long unknownEnd = -1L;
                range = new LongRange(unknownStart, unknownEnd);
            } else {
                // 45 is '-'; each side must be non-empty and fully accepted by c_2.u before
                // parseLong runs, so "0-499" gives start 0 and end 499.
                int dashIndex = rangePart.indexOf(45);
                if (dashIndex != -1) {
                    String startPart = rangePart.substring(0, dashIndex);
                    if (!startPart.isEmpty() && c_2.u(startPart, 0) == startPart.length()) {
                        String endPart = rangePart.substring(dashIndex + 1);
                        if (!endPart.isEmpty() && c_2.u(endPart, 0) == endPart.length()) {
                            // A number beyond the long range makes parseLong throw
                            // NumberFormatException, which leaves parse rather than producing
                            // null.
                            Long rangeStart = Long.parseLong(startPart);
                            Long rangeEnd = Long.parseLong(endPart);
                            range = new LongRange(rangeStart, rangeEnd);
                        } else {
                            range = null;
                        }
                    } else {
                        range = null;
                    }
                } else {
                    range = null;
                }
            }
        } else {
            range = null;
        }
        if (range == null) {
            return null;
        }
        int length = header.length();
        if (slashIndex + 1 == length) return null;
        // Example: the text after the slash, "1234", gives total 1234, and "*" gives -1.
        String totalPart = header.substring(slashIndex + 1, length);
        if (!c_2.F(totalPart)) {
            if (totalPart.contains("*")) {
                total = -1L;
            } else {
                if (c_2.u(totalPart, 0) == totalPart.length()) {
                    total = Long.parseLong(totalPart);
                } else {
                    total = null;
                }
            }
        } else {
            total = null;
        }
        if (total == null) return null;
        long startValue = (Long)range.first;
        long endValue = (Long)range.second;
        long totalValue = total;
        ContentRange contentRange = new ContentRange();
        contentRange.unit = unitPart;
        contentRange.start = startValue;
        contentRange.end = endValue;
        contentRange.totalLength = totalValue;
        return contentRange;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) return false;
        if (ContentRange.class != object.getClass()) return false;
        ContentRange other = (ContentRange)object;
        // All four fields are compared, with the longs boxed for the call.
        if (!Analytics.areEqual(this.unit, other.unit)) return false;
        if (!Analytics.areEqual(this.start, other.start)) return false;
        if (!Analytics.areEqual(this.end, other.end)) return false;
        if (!Analytics.areEqual(this.totalLength, other.totalLength)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[]{this.unit, this.start, this.end, this.totalLength});
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("{ ");
        stringBuilder.append(this.unit);
        stringBuilder.append(" ");
        stringBuilder.append(this.start);
        stringBuilder.append(" - ");
        stringBuilder.append(this.end);
        stringBuilder.append("/");
        return Formatter.appendAndBuild(stringBuilder, this.totalLength, " }");
    }
}
