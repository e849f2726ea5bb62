/*
 * Binds the goods list base to the new arrivals page: each request adds new=1 and has no order,
 * since no order bar is attached. The page has no loading layout, reload button or empty layout.
 * loadData() always passes REFRESH, so a load shows only the pull-to-refresh spinner and, on
 * failure, the error layout.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.bravitor.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;

import java.util.Map;

/**
 * Today's new arrivals: the goods marked new.
 */
public class TodayNewsArrivalPresenterImpl extends GoodsListPresenter implements TodayNewsArrivalPresenter {

    private final TodayNewsArrivalView view;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadData() {
        // REFRESH skips the loading layout; since loadingLayout() is null here, it would be
        // skipped anyway.
        loadData(REFRESH);
    }

    @Override
    Activity activity() {
        return view.getHostActivity();
    }

    @Override
    RecyclerView recyclerView() {
        return view.getRecyclerNewsArrival();
    }

    @Override
    LinearLayoutManager layoutManager() {
        return view.getLayoutManager();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeToLoadLayout();
    }

    @Override
    View errorLayout() {
        return view.getErrorLayout();
    }

    @Override
    View loadingLayout() {
        // Null makes the base skip showing and hiding a loading layout.
        return null;
    }

    @Override
    View reloadButton() {
        // Null means initList wires no reload click, so a retry has to come from another loadData
        // call.
        return null;
    }

    @Override
    View emptyLayout() {
        return null;
    }

    @Override
    void putParams(Map<String, Object> params) {
        // The value is the string "1", put as-is without ApiParams.toParam.
        params.put("new", "1");
    }
}
