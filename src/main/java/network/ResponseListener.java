package network;

public interface ResponseListener {
}
