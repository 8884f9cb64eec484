package client;

public class ClientFailureListener {
}
