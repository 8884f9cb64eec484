package adclient;

public class VideoOptionsParcel {
}
