package adclient;

public class RequestBuilder {
}
