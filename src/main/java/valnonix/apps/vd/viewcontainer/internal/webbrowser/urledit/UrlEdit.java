package valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

import app.files.UrlInputListener;
import urlinput.UrlSubmitListener;

/**
 * The browser's URL field. Submitting it (the keyboard's go or enter key) hands the text to the
 * listeners in listenerGroup and closes the keyboard. setUrlSilent shows a URL without the text
 * watchers hearing of it, so showing the page's URL does not start a suggestion lookup.
 */
public class UrlEdit extends AppCompatEditText {
    /** The listeners told of a submitted URL. */
    public static final class ListenerGroup {
        public final ArrayList listeners = new ArrayList();
    }

    public final ListenerGroup listenerGroup = new ListenerGroup();
    final ArrayList<TextWatcher> watchers = new ArrayList<>();
    /** The page's URL as setUrlSilent showed it. */
    String shownUrl = "";

    public UrlEdit(Context context) {
        this(context, null);
    }

    public UrlEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setSelectAllOnFocus(true);
        setImeOptions(EditorInfo.IME_ACTION_GO);
        setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_GO || enter) {
                submit();
                return true;
            }
            return false;
        });
    }

    public void submit() {
        String url = getText() == null ? "" : getText().toString().trim();
        clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Go on the page's own URL reloads the tab (UrlInputListener kind 1); other text is loaded.
        boolean reload = url.equals(shownUrl);
        for (Object listener : new ArrayList<>(listenerGroup.listeners)) {
            if (!(listener instanceof UrlInputListener) || (((UrlInputListener) listener).kind == 1) == reload) {
                ((UrlSubmitListener) listener).onSubmit(url);
            }
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if (watchers != null) {
            watchers.add(watcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        if (watchers != null) {
            watchers.remove(watcher);
        }
    }

    /** Shows url without telling the text watchers; the field keeps whatever the user types. */
    public void setUrlSilent(String url) {
        if (hasFocus()) {
            return;
        }
        shownUrl = url;
        ArrayList<TextWatcher> current = new ArrayList<>(watchers);
        for (TextWatcher watcher : current) {
            super.removeTextChangedListener(watcher);
        }
        setText(url);
        for (TextWatcher watcher : current) {
            super.addTextChangedListener(watcher);
        }
    }
}
