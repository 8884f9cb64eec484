package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;

import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Host and address matching for the download rules, and colour lists read once.
 */
public final class DownloadUtils {

    private static final SparseArray<ColorStateList> colorLists = new SparseArray<>();

    private DownloadUtils() {
    }

    /** True when the host is one of the domains or below one ("m.example.com" for "example.com"). */
    public static boolean endsWithAny(String host, List domains) {
        if (host == null) {
            return false;
        }
        for (Object domain : domains) {
            String d = (String) domain;
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /** True when the text contains any of the parts. */
    public static boolean containsAnyMatch(String text, List parts) {
        if (text == null) {
            return false;
        }
        for (Object part : parts) {
            if (text.contains((String) part)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized ColorStateList getCachedColorStateList(Context context, int resourceId) {
        ColorStateList list = colorLists.get(resourceId);
        if (list == null) {
            list = ContextCompat.getColorStateList(context, resourceId);
            colorLists.put(resourceId, list);
        }
        return list;
    }
}
