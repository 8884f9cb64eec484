package adsdk;

public class NativeLoader {
}
