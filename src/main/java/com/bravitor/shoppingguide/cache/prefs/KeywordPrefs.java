/*
 * Stores and reads one string under "keyword" in the private search_keyword preferences file.
 * Reading gives an empty string when nothing was saved, and saving writes in the background
 * through apply.
 */
package com.bravitor.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The clipboard keyword last offered, kept on the device.
 */
public class KeywordPrefs {

    private static final String FILE = "search_keyword";

    public static String getSavedKeyword(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("keyword", "");
    }

    public static void saveKeyword(Context context, String keyword) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("keyword", keyword).apply();
    }
}
