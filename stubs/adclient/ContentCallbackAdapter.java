package adclient;

public class ContentCallbackAdapter {
}
