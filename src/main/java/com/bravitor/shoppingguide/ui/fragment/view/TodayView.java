/*
 * Declares what this page gives its presenter: the title logo row and image, the hot-search text,
 * a pop-up grid, and the float image with its close row and DragFloatView. It also gives the
 * HackyViewPager with its CustomTabLayout and cut-line indicator, the error layout, the host
 * activity and the BaseFragment itself.
 */
package com.bravitor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.widget.DragFloatView;
import com.bravitor.shoppingguide.ui.widget.HackyViewPager;
import com.bravitor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface TodayView {

    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescView();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getPopGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();
}
