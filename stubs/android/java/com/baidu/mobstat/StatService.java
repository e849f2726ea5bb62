// Stand-in for Baidu's statistics SDK (a plain stand-in, not the service): it logs what it is given.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.i("StatService", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("StatService", "onPageEnd " + pageName);
    }
}
