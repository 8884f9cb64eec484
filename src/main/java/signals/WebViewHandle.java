package signals;

public class WebViewHandle {
}
