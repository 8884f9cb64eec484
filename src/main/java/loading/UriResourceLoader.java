package loading;

public class UriResourceLoader {
}
