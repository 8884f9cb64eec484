package app.sdk;

/**
 * The consent library version a request is made with.
 */
public final class SdkInfo {
    public String version;
}
