/*
 * Declares what this list page gives its presenter: the host activity, the list with its grid
 * manager, the pull-to-load layout, a cut-line view and the error layout. It also declares
 * resetTopNews for the page to implement, and the float-button getters come from FloatBtnView.
 */
package com.bravitor.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.ui.fragment.view.FloatBtnView;

public interface TodayNewsArrivalView extends FloatBtnView {

    Activity getHostActivity();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeToLoadLayout();

    View getViewCutLine();

    LinearLayout getErrorLayout();

    void resetTopNews();

    GridLayoutManager getLayoutManager();
}
