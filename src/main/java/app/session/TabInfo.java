package app.session;

import android.content.ContentValues;

/**
 * One row of the tabs table: a browser tab saved so it can be reopened on the next start.
 */
public final class TabInfo {
    public final int id;
    public final String title;
    public final boolean incognito;
    public final boolean selected;
    public final String url;

    public TabInfo(int id, String title, boolean incognito, boolean selected, String url) {
        this.id = id;
        this.title = title == null ? "" : title;
        this.incognito = incognito;
        this.selected = selected;
        this.url = url == null ? "" : url;
    }

    public TabInfo copy() {
        return new TabInfo(id, title, incognito, selected, url);
    }

    public ContentValues toValues() {
        ContentValues values = new ContentValues(5);
        values.put("id", id);
        values.put("title", title);
        values.put("url", url);
        values.put("isSelected", selected ? 1 : 0);
        values.put("isIncognito", incognito ? 1 : 0);
        return values;
    }
}
