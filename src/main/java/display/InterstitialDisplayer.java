package display;

public class InterstitialDisplayer {
}
