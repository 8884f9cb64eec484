/*
 * Exposes a static list of URL rewriters, built at class load, holding one shared instance of the
 * autoplay filter, which has no fields.
 */
package app.urlfilter;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.List;

import app.player.PlayerUtils;

public abstract class OkRuUrlFilters extends PlayerUtils {

    public static final List rewriters;

    static {
        Object[] filters = {new OkRuAutoplayFilter()};
        ArrayList list = new ArrayList<>(1);
        Object filter = filters[0];
        rewriters = i2_2.k(filter, list, filter, list);
    }
}
