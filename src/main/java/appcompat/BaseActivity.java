package appcompat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library screens (ad-block settings): an AppCompat activity, so they get the support
 * action bar and fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}
