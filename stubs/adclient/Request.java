package adclient;

public class Request {
}
