/*
 * Receives the byte count of each chunk that copyStream writes.
 */
package app.download3;

public interface ChunkListener {
       public abstract void onChunk(int bytesRead);
}
