/*
 * Builds the in-house promo rows for a list: kind 0 gives none, kind 1 a download-list banner and
 * any other kind a file-list banner. A banner is added only when the promoted package is not
 * installed on the device. Each banner carries the shared AdManager image loader and store-link
 * listener, so a click opens the store page of that same package.
 */
package app.ads2;

import app.compat.CompatHelper;
import app.helpers.AppHelpers;
import app.ui.base.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import loader.ImageLoader;

import valnonix.apps.vd.R;

public final class InHouseAdItems extends CompatHelper {

    public final int kind;

    public InHouseAdItems(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final List getSupportedFamilies() {
        PromoClickListener storeLinkListener = AdManager.storeLinkListener;
        ImageLoader imageLoader = AdManager.imageLoader;
        boolean installed = false;
        switch (kind) {
            case 0:
                // Kind 0 returns the shared immutable empty list, so callers must not add to it.
                return Collections.emptyList();
            case 1:
                // The other kinds return a new mutable list on each call, holding zero or one
                // item.
                ArrayList downloadItems = new ArrayList(8);
                // getApplicationInfo throws when the package is absent; any exception leaves
                // installed false, so the banner also appears on error.
                try {
                    AppHelpers.application.getPackageManager().getApplicationInfo("valnonix.apps.sr", 0);
                    installed = true;
                } catch (Exception e) {
                }
                if (!installed) {
                    ListItem item = new ListItem();
                    item.kind = R.layout.download_vc_list_item_ad_in_house_banner;
                    item.payload = imageLoader;
                    item.clickListener = storeLinkListener;
                    item.text = "stream_recorder";
                    downloadItems.add(item);
                }
                return downloadItems;
            default:
                // Same install check as kind 1; only the row layout differs.
                ArrayList fileItems = new ArrayList(8);
                try {
                    AppHelpers.application.getPackageManager().getApplicationInfo("valnonix.apps.sr", 0);
                    installed = true;
                } catch (Exception e) {
                }
                if (!installed) {
                    ListItem item = new ListItem();
                    item.kind = R.layout.file_vc_list_item_ad_in_house_banner;
                    item.payload = imageLoader;
                    item.clickListener = storeLinkListener;
                    item.text = "stream_recorder";
                    fileItems.add(item);
                }
                return fileItems;
        }
    }

}
