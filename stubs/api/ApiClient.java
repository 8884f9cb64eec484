// Stand-in for Google Play services' API client: the connection to a Play services API, which
// this build has none of.
package api;

public interface ApiClient {
    void connect();

    void disconnect();
}
