/*
 * Reads interstitial ad settings from remote config. When a value is missing, malformed or out of
 * range, it logs the problem and falls back to a default.
 */
package app.interstitial;

import app.adblock.RemoteConfigHolder;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class InterstitialConfig{
	public static final long MIN_INTERVAL_SECONDS= TimeUnit.MINUTES.toSeconds(1L);
	public static final long MAX_INTERVAL_SECONDS=TimeUnit.MINUTES.toSeconds(10L);
	public static final long DEFAULT_INTERVAL_SECONDS=TimeUnit.MINUTES.toSeconds(5L);
	public static final List DEFAULT_LOCATIONS=Collections.singletonList("ALL");

	public static long getInterstitialInterval(){
		long interval;

		try{
			interval=RemoteConfigHolder.instance.getLong("ads_interstitial_interval");

			// The accepted range is 60 to 600 seconds inclusive. Throwing here reuses the catch
			// below, so 30 or 900 both yield the 300-second default.
			if(interval<MIN_INTERVAL_SECONDS || interval>MAX_INTERVAL_SECONDS){
				throw new IllegalArgumentException("RemoteConfig value of key: ads_interstitial_interval out of range, value: "+interval);
			}
		}
		catch(Exception err){
			Logger2.logError(err);

			interval= DEFAULT_INTERVAL_SECONDS;
		}

		return interval;
	}
	public static List getLocations(){
		List<String> values=null;
		List locations=null;

		try{
			values=parseList("ads_interstitial_locations");

			// The shared default list stands for every location
			if(values==DEFAULT_LOCATIONS){
				locations=Arrays.asList(InterstitialTrigger.values());
			}
			else{
				locations=new ArrayList<>(values.size());

				for(String value : values){
					// valueOf needs an exact, case-sensitive name, so a single unknown entry such
					// as foo throws, and the whole result falls back to every trigger.
					locations.add(InterstitialTrigger.valueOf(value));
				}
			}
		}
		catch(Exception err){
			Logger2.logError(err);

			locations=Arrays.asList(InterstitialTrigger.values());
		}

		return locations;
	}

	public static List parseList(String key){
		// This exact object is returned on every fallback, so getLocations can detect it with ==.
		// The default is kept when the value splits into no non-empty entries, when any entry is
		// ALL, or on error; for example, " AFTER_DOWNLOAD ,," yields just AFTER_DOWNLOAD.
		List result=DEFAULT_LOCATIONS;

		try{
			List<String> values=Arrays.asList(RemoteConfigHolder.instance.getString(key).split(","));
			List<String> trimmedValues=new ArrayList<>(values.size());

			for(String value : values){
				value=value.trim();

				if(value.length()>0){
					trimmedValues.add(value);
				}
			}

			if(!trimmedValues.isEmpty() && !trimmedValues.contains("ALL")){
				result=trimmedValues;
			}
		}
		catch(Exception err){
			Logger2.logError(err);
		}

		return result;
	}
}
