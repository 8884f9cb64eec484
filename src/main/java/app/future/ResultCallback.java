package app.future;

public interface ResultCallback {
}
