package app.searchengines;

import java.util.ArrayList;
import java.util.List;

import app.media2.MediaHelper;
import app.search.SearchEngine;

/**
 * Every search engine the browser knows, so a result page of any of them can be told apart from
 * a site visit, whichever engine is chosen in the settings.
 */
public final class SearchEngineRegistry {
    public static final SearchEngineRegistry instance = new SearchEngineRegistry();

    public final List<SearchEngine> engines;

    SearchEngineRegistry() {
        List<SearchEngine> list = new ArrayList<>(SearchEngine.ENGINE_COUNT);
        MediaHelper client = new MediaHelper(28);
        for (int engine = 0; engine < SearchEngine.ENGINE_COUNT; engine++) {
            list.add(new SearchEngine(client, engine));
        }
        engines = list;
    }
}
