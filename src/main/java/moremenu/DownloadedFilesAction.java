package moremenu;

import android.content.Context;
import android.view.View;

import downloads.DownloadsIntents;

/** The "downloaded files" entry of the browser's actions menu: opens the files view. */
public final class DownloadedFilesAction implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(DownloadsIntents.create(context, "", ""));
    }
}
