/*
 * Maps a quality label string to an integer rank, using the parsing rule picked by the int variant
 * fixed at construction. It also builds the ErrorResult values used for parse failures and missing
 * data. Callers get a rank from getQualityRank and can catch the ErrorResult it throws when a
 * label cannot be read.
 */
package app.media.parse;

import errors.ErrorResult;

import app.media4.MediaUtils;

import errors.BaseResult;

import app.json.JsonUtils;

public final class QualityParser extends MediaUtils {
    /**
     * Selects the branch in every switch below: values 0 to 4 have their own case, and any other
     * value takes the default.
     */
    public final int variant;

    public QualityParser(int i) {
        this.variant = i;
    }

    @Override
    public final BaseResult createParseError(Exception cause, String message) {
        switch (this.variant) {
            case 0:
                return new ErrorResult(message, cause);
            case 1:
                return new ErrorResult(message, cause);
            case 2:
                return new ErrorResult(message, cause);
            case 3:
                return new ErrorResult(message, cause);
            case 4:
                return new ErrorResult(message, cause);
            default:
                return new ErrorResult(message, cause);
        }
    }

    @Override
    public final BaseResult createNotFoundError(String message) {
        switch (this.variant) {
            case 0:
                return new ErrorResult(message);
            case 1:
                return new ErrorResult(message);
            case 2:
                return new ErrorResult(message);
            case 3:
                return new ErrorResult(message);
            case 4:
                return new ErrorResult(message);
            default:
                return new ErrorResult(message);
        }
    }

    /**
     * The String parameter named variant shadows the int field. The switch reads this.variant,
     * while each thrown ErrorResult takes the string as its message.
     */
    @Override
    public final int getQualityRank(String variant, String input) throws ErrorResult {
        switch (this.variant) {
            case 0:
                // Variant 0 rejects the input when the c_2.F check on it is true, before any
                // parsing.
                if (com.bumptech.glide.c_2.F(input)) {
                    throw new ErrorResult(variant);
                }
                int quality;
                // "original" ranks as 1080. Any other label must pass isNumeric, so "720" gives
                // parseNumber("720") and a label failing the check throws.
                if (input.equals("original")) {
                    quality = 1080;
                } else {
                    if (!JsonUtils.isNumeric(input)) {
                        throw new ErrorResult(variant);
                    }
                    quality = JsonUtils.parseNumber(input);
                }
                return quality;
            case 1:
                return JsonUtils.parseNumber(input);
            case 2:
                // Variants 2 and 4 parse only the prefix of the input that ends at the index c_2.v
                // returns when started from offset 0.
                return JsonUtils.parseNumber(input.substring(0, com.bumptech.glide.c_2.v(input, 0)));
            case 3:
                String clean = input.toLowerCase();
                String num = clean.substring(0, com.bumptech.glide.c_2.u(clean, 0));
                // The leading digits of the lowercased label give the number. Labels without them
                // rank -2 when they contain "hd" and -3 otherwise.
                return JsonUtils.isNumeric(num) ? JsonUtils.parseNumber(num) : clean.contains("hd") ? -2 : -3;
            case 4:
                return JsonUtils.parseNumber(input.substring(0, com.bumptech.glide.c_2.v(input, 0)));
            default:
                return JsonUtils.parseNumber(input);
        }
    }
}
