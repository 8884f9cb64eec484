package playlist;

public class RenditionType {
}
