package fullscreen;

public class FullScreenAdLoadCallback {
}
