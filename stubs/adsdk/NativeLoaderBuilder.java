package adsdk;

public class NativeLoaderBuilder {
}
