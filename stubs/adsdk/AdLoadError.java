package adsdk;

public class AdLoadError {
}
