/*
 * Lists every history entry in a plain ListView, sorted by visit time. A tap sends that entry's
 * URL in a local broadcast and closes the screen.
 */
package valnonix.apps.vd.viewcontainer.internal.webbrowser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.compat.CompatHelper;
import app.records.HistoryEntry;
import ki.AdblockManager;

/**
 * The browser history, newest visit first. Choosing an entry sends it to the browser with the
 * SHOW_WEB_BROWSER_MSG broadcast the main screen listens to, and closes the list.
 */
public class BrowserHistoryActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 3001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the repository's list into a new ArrayList so that sorting it leaves the source
        // untouched.
        ArrayList<HistoryEntry> entries = new ArrayList<>(AdblockManager.getHistoryRepository().getAll());
        // Comparing b before a gives descending dateTime, so the newest visit comes first.
        entries.sort((a, b) -> Long.compare(b.dateTime, a.dateTime));
        ArrayList<String> rows = new ArrayList<>(entries.size());
        for (HistoryEntry entry : entries) {
            // Shows the name above the URL, or the URL alone when the name is null or empty.
            rows.add(entry.name == null || entry.name.isEmpty() ? entry.url : entry.name + "\n" + entry.url);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The rows were built in the same order as entries, so the clicked position indexes the
        // matching entry.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent("SHOW_WEB_BROWSER_MSG");
            intent.putExtra("URL_PARAM", entries.get(position).url);
            CompatHelper.sendLocalBroadcast(intent);
            finish();
        });
        setContentView(list);
    }
}
