/*
 * Keeps the search history as a JSON string array under "history" in the private search_history
 * file. getHistory parses the array into a new mutable list, and addKeyword reads the whole array,
 * edits it and writes it back.
 */
package com.bravitor.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history, newest first, kept on the device.
 */
public class SearchHistoryPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory(Context context) {
        // A missing entry reads as [] and yields an empty list. The ArrayList copy is needed
        // because addKeyword inserts into and removes from the result.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs(context).getString("history", "[]"), String[].class)));
    }

    /** Puts the keyword first; it is kept once. */
    public static void addKeyword(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Example: the history [a, b, c] with keyword b becomes [b, a, c]. The list has no size
        // limit.
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clear(Context context) {
        // Removing the key makes the next getHistory fall back to the empty array.
        prefs(context).edit().remove("history").apply();
    }
}
