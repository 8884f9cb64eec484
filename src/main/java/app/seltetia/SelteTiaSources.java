/*
 * Builds at class load a video store and an unmodifiable list of two blank-video URLs on a player
 * CDN.
 */
package app.seltetia;

import format.Formatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import videostore.LiveBlankVideoStore;

public abstract class SelteTiaSources {

    public static final LiveBlankVideoStore selteTiaStore;

    public static final List selteTiaUrls;

    static {
        int i = 0;
        selteTiaStore = new LiveBlankVideoStore();
        Object[] urls = {"cdn.fluidplayer.com/static/blank.mp4", "cdn.fluidplayer.com/v2/current/blank.mp4"};
        ArrayList list = new ArrayList<>(2);
        Object url;
        // Each pass reads urls[i] and passes it to Formatter.addNext, whose return value becomes
        // the next index; the loop ends once that reaches 2.
        for (; i < 2; i = Formatter.addNext(url, list, url, i, 1)) {
            url = urls[i];
        }
        selteTiaUrls = Collections.unmodifiableList(list);
    }
}
