/*
 * Gives the shared list logic of GoodsListPresenter the views of one rush round's page. Each
 * override returns the matching view from the DdqListView. putParams adds the page's round id, so
 * the list request carries that round.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.bravitor.shoppingguide.ui.fragment.view.DdqListView;

import java.util.Map;

/**
 * A rush round's goods; the empty layout shows when the round has none.
 */
public class DdqListPresenterImpl extends GoodsListPresenter implements DdqListPresenter {

    private final DdqListView view;

    public DdqListPresenterImpl(DdqListView view) {
        super(view);
        this.view = view;
    }

    @Override
    Activity activity() {
        return view.getHostActivity();
    }

    @Override
    RecyclerView recyclerView() {
        return view.getRecyclerView();
    }

    @Override
    LinearLayoutManager layoutManager() {
        return view.getLayoutManager();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeLayout();
    }

    @Override
    View errorLayout() {
        return view.getErrorReloadLayout();
    }

    @Override
    View loadingLayout() {
        return view.getLoadingLayout();
    }

    @Override
    View reloadButton() {
        return view.getErrorReloadButton();
    }

    @Override
    View emptyLayout() {
        return view.getEmptyBaseLayout();
    }

    @Override
    void putParams(Map<String, Object> params) {
        // The round is read each time params are built, so the view must already hold its
        // RushBuyRoundBean by then. Example: a round id of 10 puts round=10 into the query.
        params.put("round", view.getRushBuyRound().getRound());
    }
}
