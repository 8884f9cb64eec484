package androidx.fragment.app;

import androidx.lifecycle.p0_2;

/**
 * The view model that keeps a fragment host's retained state; whether the state is kept across
 * configuration changes on its own is fixed at creation.
 */
public class t0_2 extends p0_2 {
    public final boolean stateAutomaticallyRetained;

    public t0_2(boolean stateAutomaticallyRetained) {
        this.stateAutomaticallyRetained = stateAutomaticallyRetained;
    }
}
