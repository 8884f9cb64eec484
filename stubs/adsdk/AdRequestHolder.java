package adsdk;

public class AdRequestHolder {
}
