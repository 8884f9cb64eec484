package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.FragmentProvider;

/**
 * Gives MainLifecycleDelegate the activity of the fragment it serves (kind 9: MainContentFragment).
 */
public final class FragmentProviderAdapter implements FragmentProvider {

    public final Fragment fragment;
    public final int kind;

    public FragmentProviderAdapter(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Null once the fragment is detached.
     */
    @Override
    public FragmentActivity getBrowserHost() {
        return fragment.getActivity();
    }

    @Override
    public FragmentActivity getActivityHost() {
        return fragment.requireActivity();
    }

    @Override
    public FragmentActivity getFragmentHost() {
        return fragment.requireActivity();
    }
}
