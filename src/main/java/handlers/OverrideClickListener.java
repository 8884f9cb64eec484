package handlers;

import android.content.DialogInterface;

import app.filepicker.CreateFileClickListener;

/** Kind 1: the user agreed to replace an existing file, which is now created anew. */
public final class OverrideClickListener implements DialogInterface.OnClickListener {
    public final CreateFileClickListener owner;
    public final int kind;
    public final String name;

    public OverrideClickListener(CreateFileClickListener owner, int kind, String name) {
        this.owner = owner;
        this.kind = kind;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.createFile(this.name);
    }
}
