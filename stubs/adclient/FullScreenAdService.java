package adclient;

public class FullScreenAdService {
}
