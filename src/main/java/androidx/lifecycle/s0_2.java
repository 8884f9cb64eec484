package androidx.lifecycle;

public interface s0_2 {
}
