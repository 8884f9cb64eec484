package app.request;

public class RequestBase {
}
