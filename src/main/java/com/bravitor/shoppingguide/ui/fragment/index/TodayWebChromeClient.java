/*
 * Chrome client attached to the fragment's web view. It keeps the fragment, ignores progress
 * updates and passes received titles to WebChromeClient's default handling.
 */
package com.bravitor.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TodayWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;
    TodayWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
