/*
 * Click handler whose kind picks the action: 0 and 1 open the store page of one of two packages,
 * with a referrer that names this app. Kind 1 is the package InHouseAdItems checks for; 2 and any
 * higher kind show a storage info dialog.
 */
package app.ads2;

import android.os.Build;
import android.view.View;

import app.helpers.AppHelpers;
import helpers.AppUtils;

import valnonix.apps.vd.R;

import views.ViewHelpers;

public final class PromoClickListener implements View.OnClickListener {

    public final int kind;

    public PromoClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // %3D and %26 encode = and &, which keeps utm_source and utm_campaign inside the
                // single referrer parameter of the market link.
                AppUtils.openMarketOrBrowser(view.getContext(), "market://details?id=" + "valnonix.apps.vd" + "&referrer=utm_source%3D" + AppHelpers.application.getPackageName() + "%26utm_campaign%3Din_house");
                break;
            case 1:
                AppUtils.openMarketOrBrowser(view.getContext(), "market://details?id=" + "valnonix.apps.sr" + "&referrer=utm_source%3D" + AppHelpers.application.getPackageName() + "%26utm_campaign%3Din_house");
                break;
            case 2:
                // Kind 2 explains the public storage card, and the default branch explains the
                // private one; each uses a separate summary string from API level 30 on.
                ViewHelpers.createMessageDialog(view.getContext(), -1, Build.VERSION.SDK_INT >= 30 ? R.string.selectStorageDialogPublicCardInfoSummaryV30 : R.string.selectStorageDialogPublicCardInfoSummary).show();
                break;
            default:
                ViewHelpers.createMessageDialog(view.getContext(), -1, Build.VERSION.SDK_INT >= 30 ? R.string.selectStorageDialogPrivateCardInfoSummaryV30 : R.string.selectStorageDialogPrivateCardInfoSummary).show();
        }
    }

}
