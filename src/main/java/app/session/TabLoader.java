package app.session;

import android.os.AsyncTask;

/** A background load started for a tab's page; cancelled when the tab leaves that page. */
public abstract class TabLoader extends AsyncTask<Void, Void, Object> {
}
