/*
 * Binds the goods list base to a category page: each load is filtered by the view's cid under the
 * key cid. The order bar is not attached in initList; the host attaches it through initOrderBy().
 * The page has no empty layout and no onLoaded step, so a successful load only fills the list and
 * hides the loading and error layouts.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.bravitor.shoppingguide.ui.fragment.view.TodayCategoryView;

import java.util.Map;

/**
 * A category's goods.
 */
public class TodayCategoryPresenterImpl extends GoodsListPresenter implements TodayCategoryPresenter {

    private final TodayCategoryView view;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void initOrderBy() {
        // Until this is called, requests carry no order and order changes trigger no reload.
        initOrderBy(view.getOrderView());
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
        // This button's click reloads with code 0, so the loading layout shows during a retry.
        return view.getErrorReloadButton();
    }

    @Override
    View emptyLayout() {
        return null;
    }

    @Override
    void putParams(Map<String, Object> params) {
        // The cid goes into the map as the view returns it, without ApiParams.toParam.
        params.put("cid", view.getCid());
    }
}
