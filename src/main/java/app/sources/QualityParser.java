/*
 * Ranks media by the number in the first "<digits>p" token of its URL and wraps parse or lookup
 * failures into ErrorResult values.
 */
package app.sources;

import errors.ErrorResult;
import app.media4.MediaUtils;
import app.json.JsonUtils;
import errors.BaseResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QualityParser extends MediaUtils {

    /**
     * Static Compilation of pattern
     */
    public static final Pattern qualityPattern = Pattern.compile("(\\d+)p", Pattern.CASE_INSENSITIVE);

    /**
     * Any exception is wrapped together with the URL it came from.
     */
    @Override
    public final BaseResult createParseError(Exception exception, String url) {
        return new ErrorResult(url, exception);
    }

    @Override
    public final BaseResult createNotFoundError(String url) {
        return new ErrorResult(url);
    }

    /**
     * Only the first match counts, and case is ignored. For example, "clip_1080P_720p.mp4" gives
     * "1080", which becomes 1080. With no match the string stays empty, fails the numeric check
     * and throws an ErrorResult for url, not for mediaUrl.
     */
    @Override
    public final int getQualityRank(String url, String mediaUrl) throws ErrorResult {
        String match = "";
        Matcher matcher = qualityPattern.matcher(mediaUrl);
        if (matcher.find()) {
            match = matcher.group(1);
        }
        if (!JsonUtils.isNumeric(match)) {
            throw new ErrorResult(url);
        }
        return JsonUtils.parseInt(match);
    }
}
