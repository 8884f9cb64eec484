package placement;

public interface InterstitialPlacement {
}
