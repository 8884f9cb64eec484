/*
 * Link span for the in-house marketing dialog that opens its URL as a plain URLSpan does and then
 * logs which app was promoted.
 */
package dialogs;

import android.text.style.URLSpan;
import android.view.View;

import analytics.Analytics;

public final class MarketingLinkSpan extends URLSpan {
		public static final int MODE_DOWNLOADER = 2;
		public static final int MODE_PRO = 1;
		public static final int MODE_STREAM_RECORDER = 0;
		
		public final int mode;
		
		public MarketingLinkSpan(String url, int mode) {
			super(url);
			this.mode = mode;
		}
		
		@Override
		public void onClick(View widget) {
			// Modes 0 and 1 have their own labels; any other value, not only MODE_DOWNLOADER, logs
			// the video_downloader label.
			switch(mode) {
				case 0: 
					super.onClick(widget);
					
					Analytics.logEvent("in_house_marketing_dialog", 
							"stream_recorder");
					break;
				
				case 1:
					super.onClick(widget);
					
					Analytics.logEvent("in_house_marketing_dialog", "video_downloader_pro");
					
					break;
				
				default:
					super.onClick(widget);
					
					Analytics.logEvent("in_house_marketing_dialog", "video_downloader");
					
					break;
			}
		}
	
}
