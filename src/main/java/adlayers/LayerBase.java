package adlayers;

public class LayerBase {
}
