package app.core;

public interface ResponseHandler {
}
