// Stand-in for Firebase's event transport (DataTransport): the store that events wait in until they are uploaded.
package app.mapping;

public interface EventStorage {
    /** Counts events of logSource dropped for reason. */
    void recordDropped(long count, w6.c_2 reason, String logSource);
}
