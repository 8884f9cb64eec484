package androidx.fragment.app;

import androidx.lifecycle.p0_2;

/**
 * The view model that keeps a fragment host's retained state; whether the state is kept across
 * configuration changes on its own is fixed at creation.
 */
public class RetainedStateViewModel extends p0_2 {
    public final boolean stateAutomaticallyRetained;

    public RetainedStateViewModel(boolean stateAutomaticallyRetained) {
        this.stateAutomaticallyRetained = stateAutomaticallyRetained;
    }
}
