package common;

/** The device described in a consent request: OS type, SDK level and model. */
public final class ImmutableBuilder {
    public int osType;
    public int sdkVersion;
    public String model;
}
