package alert;

/**
 * A dialog whose content can be shown anew after what it shows changed.
 */
public interface DialogController {
    void refresh();
}
