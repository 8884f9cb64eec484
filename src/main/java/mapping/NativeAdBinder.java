package mapping;

public class NativeAdBinder {
}
