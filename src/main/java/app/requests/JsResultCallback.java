package app.requests;

public interface JsResultCallback {
}
