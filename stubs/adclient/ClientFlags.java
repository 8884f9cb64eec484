package adclient;

public class ClientFlags {
}
