package client;

public class ClientCallbacks {
}
