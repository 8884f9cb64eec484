// Stand-in for Google Play services' listener of a failed API client connection.
package api;

public interface ConnectionFailedListener {
    void onConnectionFailed(int errorCode);
}
