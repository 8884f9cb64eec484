package app.requests;

public class RequestOptions {
}
