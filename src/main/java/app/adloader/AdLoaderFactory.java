package app.adloader;

public class AdLoaderFactory {
}
