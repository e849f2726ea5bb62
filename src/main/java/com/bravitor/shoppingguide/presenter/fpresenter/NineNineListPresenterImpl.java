/*
 * Binds the goods list base to the 9.9 page's views. Each load is filtered by the page's category
 * tag and sorted by its order bar, which initList attaches right after the base setup. The page
 * has no empty layout, so an empty result shows just an empty list. After each successful load the
 * view is told through onListReady.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.bravitor.shoppingguide.ui.fragment.contract.NineNineListView;

import java.util.Map;

/**
 * The goods of a 9.9 tag, under the order bar.
 */
public class NineNineListPresenterImpl extends GoodsListPresenter implements NineNineListPresenter {

    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void initList() {
        super.initList();
        // The order bar is attached in initList, so the first load of this page can already carry
        // its order.
        initOrderBy(view.getOrderView());
    }

    @Override
    void onLoaded() {
        view.onListReady();
    }

    @Override
    Activity activity() {
        return view.getHostActivity();
    }

    @Override
    RecyclerView recyclerView() {
        return view.getRecyclerGoodsList();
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
        return view.getLoadingLayout();
    }

    @Override
    View reloadButton() {
        return view.getReloadButton();
    }

    @Override
    View emptyLayout() {
        // With no empty layout, the base skips the empty-layout step on every load.
        return null;
    }

    @Override
    void putParams(Map<String, Object> params) {
        // The tag goes into the map as the view returns it, unlike r and order, which go through
        // ApiParams.toParam.
        params.put("tag", view.getCategoryTag());
    }
}
