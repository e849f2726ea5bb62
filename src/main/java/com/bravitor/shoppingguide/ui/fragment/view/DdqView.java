/*
 * Declares what a tabbed page gives its presenter: the host activity, the frame its tab pages go
 * into, the tab background, and the loading, error and reload views.
 */
package com.bravitor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface DdqView {

    Activity getHostActivity();

    FrameLayout getTabContainer();

    Button getReloadButton();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    RelativeLayout getTabBackgroundLayout();
}
