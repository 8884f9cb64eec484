package adclient;

public class AdLoaderService {
}
