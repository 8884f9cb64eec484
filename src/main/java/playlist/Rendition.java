package playlist;

public class Rendition {
}
