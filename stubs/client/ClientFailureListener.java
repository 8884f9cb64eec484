// Stand-in for Google Play services' connection failure listener.
package client;

public interface ClientFailureListener {
    void onConnectionFailed(int errorCode);
}
