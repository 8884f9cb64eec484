package m3;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.LongList;

import java.io.IOException;

import u1.n0;
import v2.i;
import x1.ParsableByteArray;

/**
 * The state of a Matroska extractor that its element handler reads and writes: the track being
 * read (w), the tracks by number (c), cluster, block and cue positions, and the lacing of the
 * current block.
 */
public abstract class MatroskaExtractorState {
    public MatroskaTrack w;
    public final SparseArray<MatroskaTrack> c = new SparseArray<>();
    public final VarintReader b = new VarintReader();
    public final ParsableByteArray i_2 = new ParsableByteArray(4);
    public final ParsableByteArray k = new ParsableByteArray(4);
    public final ParsableByteArray p = new ParsableByteArray(0);
    public Output d0;
    public LongList E;
    public LongList F;
    public boolean A;
    public boolean G;
    public boolean S;
    public boolean d;
    public boolean x;
    public int I;
    public int L;
    public int M;
    public int O;
    public int P;
    public int Q;
    public int R;
    public int y = -1;
    public int[] N;
    public long B = -1L;
    public long D = -9223372036854775807L;
    public long J;
    public long K = -9223372036854775807L;
    public long T;
    public long r = -1L;
    public long s = -1L;
    public long t = 1000000L;
    public long u = -9223372036854775807L;
    public long v = -9223372036854775807L;
    public long z = -1L;

    /** Fails unless a track entry is being read. */
    public abstract void f(int id) throws n0;

    /** Fails unless cues are being read. */
    public abstract void d(int id) throws n0;

    /** A timecode in the file's scale, in microseconds. */
    public abstract long m(long timecode) throws n0;

    /** Makes sure the scratch array holds requiredLength bytes of the block. */
    public abstract void k(i input, int requiredLength) throws IOException;

    /** Writes one sample of the block to the track; returns its size. */
    public abstract int n(i input, MatroskaTrack track, int size, boolean isBlockGroup) throws IOException;

    /** Commits a written sample. */
    public abstract void i(MatroskaTrack track, long timeUs, int flags, int size, int offset);

    /** Where the extractor reports its seek map. */
    public interface Output {
        void n(v2.UnseekableSeekMap seekMap);
    }
}
