package app.tabstrip;

import android.view.View;

/** Gives a tab strip its view and keeps the titles shown in it current. */
public abstract class BaseTabAdapter {
    public abstract View getItemView();

    public abstract void refreshTitles();
}
