package uploads;

import java.util.List;

/**
 * Dailymotion video pages such as dailymotion.com/video/x8abc. A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class UploadHostRules {
    public static final List<String> PATTERNS = List.of("dailymotion.com/video/");
}
