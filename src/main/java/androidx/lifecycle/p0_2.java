package androidx.lifecycle;

public class p0_2 {
}
