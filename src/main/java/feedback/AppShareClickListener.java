package feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.helpers.AppHelpers;
import com.google.android.gms.internal.ads.AppShareSheet;
import loaders.AssetFileLoader;
import prompts.PromptState;

/**
 * Buttons of the app-share sheet. Kind 0 (later) closes it, kind 1 (never) also stops it from
 * showing again, kind 2 (share) opens the share chooser with the app's link.
 */
public final class AppShareClickListener implements View.OnClickListener {
    public final AppShareSheet sheet;
    public final int kind;

    public AppShareClickListener(AppShareSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object store = sheet.w;
        switch (kind) {
            case 0:
                break;
            case 1:
                ((PromptState) store).setNeverShow();
                break;
            default:
                Context context = ((AssetFileLoader) sheet.y).context;
                AppHelpers.shareApp(context, "app_share_popup");
                break;
        }
        ((Dialog) sheet.x_3).cancel();
    }
}
