package app.ads;

public class AdsListener {
}
