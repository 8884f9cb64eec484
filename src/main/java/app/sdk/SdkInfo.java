package app.sdk;

public class SdkInfo {
}
