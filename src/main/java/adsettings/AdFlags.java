package adsettings;

public class AdFlags {
}
