package adclient;

public class RequestParcels {
}
