package app.api;

public interface Options {
}
