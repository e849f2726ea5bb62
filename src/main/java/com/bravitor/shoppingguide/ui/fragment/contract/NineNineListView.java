/*
 * Declares what a grid goods-list page hands its presenter: the host activity, the list with its
 * grid manager and order bar, the pull-to-load layout, the loading, error and reload views and the
 * page's category tag. It also declares an onListReady callback, and the float-button getters come
 * from FloatBtnView.
 */
package com.bravitor.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.ui.fragment.view.FloatBtnView;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;
import com.bravitor.shoppingguide.ui.widget.GoodsListOrderByView;

public interface NineNineListView extends FloatBtnView {

    void onListReady();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
