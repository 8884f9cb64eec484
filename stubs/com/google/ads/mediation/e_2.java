// Stand-in for AdMob's mediation ad listener: the placement's event log (w) and its ad unit (x).
package com.google.ads.mediation;

import java.util.Objects;

public final class e_2 {
    public Object w;
    public String x;

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && Objects.equals(((e_2) o).x, x);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(x);
    }
}
