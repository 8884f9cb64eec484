/*
 * Concrete slide with no added behaviour; newInstance packs title, description, drawable, optional
 * tint and vector flag into the arguments the base onCreate reads back.
 */
package app.tutorial;

import android.os.Bundle;

public class PlainTutorialSlideFragment extends TutorialSlideFragment {

    public static PlainTutorialSlideFragment newInstance(int title, int desc, int drawable, Integer drawableTint, boolean isVector) {
        Bundle args = createArguments(title, desc, drawable, drawableTint, isVector);
        PlainTutorialSlideFragment fragment = new PlainTutorialSlideFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
