package keyboard;

/**
 * Told which key of the PIN keyboard was pressed: 0 to 9 the digits, 10 delete, 11 forgot.
 */
public interface KeyboardButtonListener {

    void onKeyPressed(int key);
}
