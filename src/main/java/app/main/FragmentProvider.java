/*
 * Supplies the activities that MainLifecycleDelegate shows the consent form and dialogs on.
 */
package app.main;

import androidx.fragment.app.FragmentActivity;

public interface FragmentProvider {
    FragmentActivity getBrowserHost();
    FragmentActivity getActivityHost();
    FragmentActivity getFragmentHost();
}
