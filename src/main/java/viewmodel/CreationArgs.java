package viewmodel;

import java.util.HashMap;

/**
 * Extra values handed to a view model factory.
 */
public final class CreationArgs {
    public final HashMap<String, Object> values = new HashMap<>();
}
