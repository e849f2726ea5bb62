/*
 * Declares what a rush-round list page gives its presenter: the host activity, the list with its
 * linear manager, the RushBuyRoundBean it shows, the pull-to-load layout, and the empty, error,
 * loading and reload views. The float-button getters come from FloatBtnView.
 */
package com.bravitor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.model.RushBuyRoundBean;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;

public interface DdqListView extends FloatBtnView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
