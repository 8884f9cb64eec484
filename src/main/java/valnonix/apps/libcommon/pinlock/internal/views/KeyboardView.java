/*
 * Builds a four-row keypad in code, each row holding three borderless buttons of equal width. A
 * click sends the key's number to whatever listener is set at that moment; clicks are dropped
 * while the listener is null. The forgot key starts out invisible, and forgotButton lets callers
 * show it.
 */
package valnonix.apps.libcommon.pinlock.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import keyboard.KeyboardButtonListener;

/**
 * The PIN keyboard: rows 1 2 3, 4 5 6, 7 8 9 and forgot 0 delete. Each key reports its number
 * (10 delete, 11 forgot) to the listener.
 */
public class KeyboardView extends LinearLayout {

    public static final int KEY_DELETE = 10;
    public static final int KEY_FORGOT = 11;

    public KeyboardButtonListener listener;
    public Button forgotButton;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Using 10 and 11 for delete and forgot keeps the special keys apart from the digits 0 to
        // 9 in the single int the listener receives.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {KEY_FORGOT, 0, KEY_DELETE}};
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (int key : row) {
                Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
                // Digits show their own number; delete shows an erase symbol and forgot shows a
                // question mark.
                button.setText(key == KEY_DELETE ? "\u232B" : key == KEY_FORGOT ? "?" : Integer.toString(key));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                final int pressed = key;
                button.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onKeyPressed(pressed);
                    }
                });
                // A width of 0 with weight 1 splits each row into three equal columns.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                if (key == KEY_FORGOT) {
                    forgotButton = button;
                    // INVISIBLE rather than GONE keeps the empty slot, so 0 stays in the middle
                    // column and delete stays on the right.
                    button.setVisibility(View.INVISIBLE);
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setKeyboardButtonClickedListener(KeyboardButtonListener listener) {
        this.listener = listener;
    }
}
