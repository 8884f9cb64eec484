package fullscreen;

public class FullScreenAd {
}
