/*
 * Forwards the fragment's callbacks to the content view from getContentView. Each lifecycle method
 * runs super first, and on attach the content is attached to the host activity, so the content
 * follows the fragment's own lifecycle.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.zz0;

/**
 * A fragment that shows one content view for its whole life and hands it every lifecycle, menu
 * and back event.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Called on every event, so it must return the same object each time for the content to see
     * one lifecycle.
     */
    public abstract zz0 getContentView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The content gets the hosting activity, not the context passed in.
        getContentView().attach(requireActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView().o1(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever view the content returns, null included, becomes the fragment's view.
        return getContentView().S0(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getContentView().b();
    }

    @Override
    public void onResume() {
        super.onResume();
        getContentView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getContentView().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getContentView().e();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContentView().onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getContentView().k1(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The content alone fills the menu for this fragment.
        getContentView().Q(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits: super is asked only when the content does not handle the item.
        return getContentView().w(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getContentView().onConfigurationChanged(newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        getContentView().g(isInMultiWindowMode);
    }

    /**
     * Not a Fragment override, so it runs only when the owner calls it; it passes on the content's
     * answer unchanged.
     */
    public boolean handleBack() {
        return getContentView().f();
    }
}
