package adsdk;

public class FullScreenCallback {
}
