/*
 * Shared download state: tasks report bytes and failures to it and poll it for stop or lost
 * connection.
 */
package app.download3;

public interface DownloadControl {
       public abstract int getState();

       public abstract void addBytes(long delta);
       public abstract void fail();

       public abstract boolean hasLostConnection();
       public abstract boolean isStopped();
}
