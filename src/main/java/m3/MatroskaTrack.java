package m3;

import v2.CryptoData;

/**
 * One track entry of a Matroska file as its elements are read: codec (b), name (a), language (X),
 * type (d), video geometry and colour, audio layout, codec private data and encryption.
 */
public final class MatroskaTrack {
    public String a;
    public String b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h;
    public byte[] i;
    public CryptoData j;
    public byte[] k;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;
    public int s;
    public float t;
    public float u;
    public float v;
    public byte[] w;
    public int x;
    public boolean y;
    public int z;
    public int A;
    public int B;
    public int C;
    public int D;
    public float E;
    public float F;
    public float G;
    public float H;
    public float I;
    public float J;
    public float K;
    public float L;
    public float M;
    public float N;
    public byte[] O;
    public int P;
    public int Q;
    public int R;
    public long S;
    public long T;
    public boolean V;
    public boolean W;
    public String X;
    /** Where the track's samples are written once the track is set up. */
    public Object Y;
}
