package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import valnonix.apps.vd.R;

/**
 * First screen until the privacy policy is accepted (currentAcceptedPolicyVersion 2): accept
 * stores the consent and shows the start fragment, exit leaves the app.
 */
public class ConsentFragment extends Fragment implements IntentAwareView {

    public ConsentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.consent_fragment, container, false);
        ((TextView) view.findViewById(R.id.consentText)).setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.consentAcceptButton).setOnClickListener(new ConsentClickListener(this, 0));
        view.findViewById(R.id.consentExitButton).setOnClickListener(new ConsentClickListener(this, 1));
        return view;
    }

    /**
     * Kept on the activity, so the start fragment shown after acceptance still sees it.
     */
    @Override
    public void handleIntent(Intent intent) {
        requireActivity().setIntent(intent);
    }

    /**
     * Nothing lies behind this screen: back leaves the app.
     */
    @Override
    public boolean handleBack() {
        requireActivity().finish();
        return true;
    }
}
