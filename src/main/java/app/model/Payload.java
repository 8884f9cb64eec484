package app.model;

import android.view.View;

/** What an in-house list item shows: it fills the item's inflated view. */
public interface Payload {
    void bind(View view);
}
