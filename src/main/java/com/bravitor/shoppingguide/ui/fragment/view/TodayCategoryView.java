/*
 * Declares what a category goods-list page gives its presenter: the host activity, the list with
 * its grid manager and order bar, the value getCid returns, the pull-to-load layout, and the
 * loading, error and reload views. The float-button getters come from FloatBtnView.
 */
package com.bravitor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;
import com.bravitor.shoppingguide.ui.widget.GoodsListOrderByView;

public interface TodayCategoryView extends FloatBtnView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCid();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();
}
