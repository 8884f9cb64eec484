package y5;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Opens raw resources as one kind of data: a() tells the data class, c opens, e closes.
 */
public interface RawResourceOpener {

    Class a();

    Object c(Resources resources, int id, Resources.Theme theme);

    void e(Object data) throws IOException;
}
