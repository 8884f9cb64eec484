/*
 * Decides whether a token must be treated as expired, counting a missing value or one expiring
 * within the next hour as expired. Holds the token format pattern, an injectable clock and a
 * static instance slot.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.common.FileMoveListener;
import app.tokenstore.TokenData;

public final class ExpiryChecker {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);

    /**
     * 匹配以A开头、后接38个字母、数字、下划线或连字符（共39个字符）的字符串
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static ExpiryChecker instance = null;

    /**
     * Kept from the constructor; isExpired reads the system clock directly and does not consult
     * it.
     */
    public final FileMoveListener clock;

    /**
     * @param clock 时钟
     */
    public ExpiryChecker(FileMoveListener clock) {
        this.clock = clock;
    }

    /**
     * Expects issuedAt and ttl in seconds. Example: issuedAt 1000 and ttl 7200 give expiry 8200;
     * at now 4600 the check is 8200 < 8200, false, so not expired; at now 4601 it is true.
     */
    public final boolean isExpired(TokenData flashSoTokenData) {
        // Null or empty value short-circuits before the time fields are read.
        if (TextUtils.isEmpty(flashSoTokenData.value)) {
            return true;
        }

        long expirationTimeTokenInSeconds = flashSoTokenData.issuedAt +  flashSoTokenData.ttl;
        long nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        // 一小时内将过期的令牌也视为已过期
        boolean aboutToExpire = expirationTimeTokenInSeconds < nowSeconds + ONE_HOUR_SECONDS;

        return aboutToExpire;
    }
}
