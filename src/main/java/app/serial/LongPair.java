/*
 * Holds two longs and writes to, then from, as two big-endian eight-byte values, sixteen bytes in
 * all.
 */
package app.serial;

import app.serialization.StreamWriter;

import java.io.DataOutputStream;
import java.io.IOException;

public final class LongPair implements StreamWriter{
  public final long to;
  public long from;

  public LongPair(long to, long from){
    this.to = to;
    this.from = from;
  }

  @Override
  public final void write(DataOutputStream out) throws IOException{
    out.writeLong(to);
    out.writeLong(from);
  }
}
