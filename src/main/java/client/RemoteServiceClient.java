package client;

public class RemoteServiceClient {
}
