package androidx.lifecycle;

/** The posting form of a0_2 that an owner creates and writes to. */
public class b0_2 extends a0_2 {
}
