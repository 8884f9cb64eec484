package valnonix.apps.vd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.listeners.ClickHandler;
import app.ui2.ClickVisibilityListener;
import valnonix.apps.vd.R;

/**
 * The feedback form: a problem type, the page address for the types about a page, and a
 * message; Send writes it as an e-mail (ClickHandler 24). The address starts as the page the
 * user was on ("current_page_url").
 */
public class FeedBackActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public String problemType = "VIDEO_NOT_DETECTED";
    public View optionalView;
    public TextInputLayout urlInputLayout;
    public EditText urlEdit;
    public EditText messageEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        optionalView = urlInputLayout = findViewById(R.id.urlInputLayout);
        urlEdit = findViewById(R.id.url);
        messageEdit = findViewById(R.id.message);
        String pageUrl = getIntent().getStringExtra("current_page_url");
        if (pageUrl != null) {
            urlEdit.setText(pageUrl);
        }
        findViewById(R.id.feedbackVideoNotDetected).setOnClickListener(new ClickVisibilityListener(this, "VIDEO_NOT_DETECTED", true));
        findViewById(R.id.feedbackDownloadProblem).setOnClickListener(new ClickVisibilityListener(this, "DOWNLOAD_PROBLEM", true));
        findViewById(R.id.feedbackOtherProblem).setOnClickListener(new ClickVisibilityListener(this, "OTHER", false));
        findViewById(R.id.feedbackSendButton).setOnClickListener(new ClickHandler(this, 24));
    }
}
