package adtimers;

public class LayerTimer {
}
