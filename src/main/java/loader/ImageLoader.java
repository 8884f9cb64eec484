package loader;

public class ImageLoader {
}
