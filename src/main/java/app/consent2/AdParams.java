package app.consent2;

/**
 * The in-house ad shown in a layer: its ad unit, page id and text, for event logs.
 */
public final class AdParams {
    public String adUnit;
    public String pageId;
    public String text;
}
