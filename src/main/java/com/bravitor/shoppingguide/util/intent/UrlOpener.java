package com.bravitor.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    /** Opens the URL in the browser, as a request with the given code. */
    public static void open(Activity activity, String url, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
    }
}
