package com.bravitor.shoppingguide.data.prefs;

import android.content.Context;

/**
 * Settings kept on the device.
 */
public class PreferenceStore {

    private static final String FILE = "shopping_guide";

    /** The id of the category a push asked for, or null. */
    public static String getBindingCid(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("binding_cid", null);
    }

    public static void setBindingCid(Context context, String cid) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("binding_cid", cid).apply();
    }
}
