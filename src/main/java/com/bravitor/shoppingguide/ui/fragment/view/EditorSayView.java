/*
 * Declares what a web page screen gives its presenter: the host activity, a pull-to-load layout
 * around an AdvancedWebView, its progress bar and title, the container, and the error and reload
 * views.
 */
package com.bravitor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorSayView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    LinearLayout getContainerLayout();

    Button getReloadButton();

    TextView getTitleView();
}
