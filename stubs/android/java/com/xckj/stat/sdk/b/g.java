// Stand-in for the statistics SDK known here only by its obfuscated names (a plain stand-in, not the
// service): it logs what it is given under the meaning its callers give each name.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {

    /** Page start. */
    public static void b(String pageName) {
        Log.i("StatSdk", "pageStart " + pageName);
    }

    /** Page end. */
    public static void d() {
        Log.i("StatSdk", "pageEnd");
    }

    /** Event. */
    public static void a(Context context, String eventId, String label) {
        Log.i("StatSdk", "event " + eventId + " " + label);
    }
}
