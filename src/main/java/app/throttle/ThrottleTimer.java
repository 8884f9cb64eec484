/*
 * Limits how often something runs by saving the last time it ran, in seconds, in private
 * SharedPreferences and checking it against a fixed interval.
 */
package app.throttle;

import android.content.Context;
import android.content.SharedPreferences;

import app.helpers.AppHelpers;

public final class ThrottleTimer {

  public final SharedPreferences prefs;
  public final String key;
  public final long intervalSeconds;

  public ThrottleTimer(String preferencesName, String key, long intervalSeconds) {
    this.prefs = AppHelpers.application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    this.key = key;
    this.intervalSeconds = intervalSeconds;
  }

  public final boolean isIntervalElapsed() {
    // A missing key reads as 0, so the check passes. With an interval of 3600, a stored time of
    // 1000 and a current time of 4599, the gap is 3599 and the result is false.
    return (System.currentTimeMillis() / 1000) - prefs.getLong(key, 0) >= intervalSeconds;
  }

  public final void recordTimestamp() {
    prefs.edit().putLong(key, System.currentTimeMillis() / 1000).apply();
  }
}
