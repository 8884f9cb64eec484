/*
 * Handles clicks in a downloads dialog. One kind opens options for the clicked download item. The
 * other kind clears the current tab's downloads and confirms with a toast. Both kinds then close
 * the dialog reached through the owner's service holder.
 */
package app.browser.suggest;

import android.view.View;

import toasts.Toasts;
import android.app.Dialog;
import app.download.DownloadContext;
import app.download.dialog.DownloadItem;
import app.download.dialog.MediaDownloadDialogs;
import app.holder.ObjectWrapper;
import app.tabs.FindableTab;
import app.tabs.TabManager;

import com.google.android.gms.internal.ads.mr;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

public final class DownloadClickListener implements View.OnClickListener{
	public final int kind;
	public final DownloadContext owner;

	public DownloadClickListener(DownloadContext bindingClass, int kind){
		this.kind = kind;
		this.owner = bindingClass;
	}

	// kind 0 opens the clicked download, any other kind clears the downloads list
	@Override
	public final void onClick(View view){
		switch(this.kind){
			case 0:{
				DownloadContext owner=this.owner;
				MediaDownloadDialogs dialogs=new MediaDownloadDialogs((MasterActivity)owner.activity,1);

				// The clicked view's tag must hold a DownloadItem; any other tag fails the cast.
				dialogs.showDownloadOptions(((DownloadItem)view.getTag()));
				((Dialog)((mr)((ObjectWrapper)owner.serviceHolder).delegate).y).cancel();

				break;
			}
			default:{
				DownloadContext owner=this.owner;
				FindableTab currentTab = ((TabManager)owner.tabManager).getCurrentTab();

				// With no current tab nothing is cleared, but the dialog still closes and the
				// toast still shows.
				if(currentTab!=null){
					currentTab.clearDownloads();
				}

				((Dialog)((mr)((ObjectWrapper)owner.serviceHolder).delegate).y).cancel();
				Toasts.show((MasterActivity)owner.activity,R.string.browserViewContainerDownloadsListClearedMsg);

				break;
			}
		}
	}
}
