/*
 * Base for the goods list pages. Subclasses hand over their views through the abstract getters and
 * add their filter in putParams; this class wires the list, float button, order bar and reload
 * button, and runs the goods/list request. initList must run before loadData, since a successful
 * load writes into the adapter it creates. After initOrderBy, every request carries the bar's
 * order and a change of order reloads. loadData shows the loading layout unless given REFRESH,
 * then passes the result through finishLoading, which stops the spinners and sets the error
 * layout, before the adapter gets the goods and onLoaded runs.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.adapter.GoodsListAdapter;
import com.bravitor.shoppingguide.model.GoodsBean;
import com.bravitor.shoppingguide.model.response.ApiResponse;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.network.ApiParams;
import com.bravitor.shoppingguide.ui.fragment.view.FloatBtnView;
import com.bravitor.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What the goods list pages share: the list (route goods/list, filtered as the page asks and in the
 * order of its order bar), its loading, error and empty layouts, the pull to refresh and the float
 * button that, while the list is off its top, shows "current/total" as it scrolls and takes it
 * back to the top.
 */
public abstract class GoodsListPresenter {

    /** A pull to refresh: it shows no loading layout. */
    public static final int REFRESH = 70001;

    /**
     * Package-visible so subclasses can reach it; null until initList creates it.
     */
    GoodsListAdapter adapter;
    /**
     * Null until initOrderBy; while null, requests carry no order.
     */
    private GoodsListOrderByView orderView;
    private final FloatBtnView floatBtnView;

    GoodsListPresenter(FloatBtnView floatBtnView) {
        this.floatBtnView = floatBtnView;
    }

    /**
     * The view getters are called each time they are needed, not cached. Subclasses may return
     * null from loadingLayout, reloadButton and emptyLayout, which are checked. swipeLayout and
     * errorLayout are used in finishLoading without a check, so they must return a view.
     */
    abstract Activity activity();

    abstract RecyclerView recyclerView();

    abstract LinearLayoutManager layoutManager();

    abstract SwipeToLoadLayout swipeLayout();

    abstract View errorLayout();

    abstract View loadingLayout();

    abstract View reloadButton();

    abstract View emptyLayout();

    /** The page's filter of the goods. */
    abstract void putParams(Map<String, Object> params);

    /** After each load that succeeds. */
    void onLoaded() {
    }

    public void initList() {
        adapter = new GoodsListAdapter(activity());
        recyclerView().setAdapter(adapter);
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the count layout is null-checked; when it exists, the to-top layout is
                // taken to exist too.
                if (floatBtnView.getLinearFloatBtnNum() != null) {
                    // Any state other than idle, that is dragging or settling, counts as
                    // scrolling: the count shows and the to-top button hides, and when scrolling
                    // stops this swaps back.
                    boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                    floatBtnView.getLinearFloatBtnNum().setVisibility(scrolling ? View.VISIBLE : View.GONE);
                    floatBtnView.getLinearFloatBtnToTop().setVisibility(scrolling ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition is 0-based and returns -1 when nothing is visible,
                // so adding 1 gives the shown count. For example, last visible index 9 shows 10,
                // and an empty list shows 0.
                setCurrentPosition(layoutManager().findLastVisibleItemPosition() + 1);
                if (floatBtnView.getRelativeFloatBtn() != null) {
                    // canScrollVertically(-1) is true while the list can still move up, so the
                    // float button hides once the list is at its top.
                    floatBtnView.getRelativeFloatBtn().setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                }
            }
        });
        if (floatBtnView.getLinearFloatBtnToTop() != null) {
            floatBtnView.getLinearFloatBtnToTop().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scrollToPosition jumps without animation, and the float button is hidden
                    // right away since the list is now at its top.
                    recyclerView().scrollToPosition(0);
                    floatBtnView.getRelativeFloatBtn().setVisibility(View.GONE);
                }
            });
        }
        if (reloadButton() != null) {
            reloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 0 is not REFRESH, so a retry shows the loading layout.
                    loadData(0);
                }
            });
        }
    }

    public void initOrderBy(GoodsListOrderByView orderView) {
        this.orderView = orderView;
        orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                // The new order is read back from orderView.getOrder() inside loadData, and the
                // list reloads from scratch.
                loadData(0);
            }
        });
    }

    /**
     * The total is the adapter's item count, or 0 before initList. For example, with 20 goods and
     * index 4 as the last visible one, the button reads 5 and 20.
     */
    public void setCurrentPosition(int position) {
        // Only the current-number view is checked; the total view is assumed present with it.
        if (floatBtnView.getFloatBtnNumCurrent() != null) {
            floatBtnView.getFloatBtnNumCurrent().setText(String.valueOf(position));
            floatBtnView.getFloatBtnNumTotal().setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        }
    }

    /**
     * code is compared only with REFRESH; any other value shows the loading layout.
     */
    public void loadData(int code) {
        if (code != REFRESH && loadingLayout() != null) {
            loadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        // The route goes under the key r; ApiParams.build later turns the map into the request.
        params.put("r", ApiParams.toParam("goods/list"));
        if (orderView != null) {
            params.put("order", ApiParams.toParam(orderView.getOrder()));
        }
        // The subclass adds its filter after r and order; HashMap.put replaces on the same key, so
        // a subclass key named r or order would override them.
        putParams(params);
        ApiClient.create(ApiClient.BASE_URL).requestGoodsList(ApiParams.build(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GoodsBean>> response) {
                        // A null recycler view means the page's views are gone, so the result is
                        // dropped without touching anything.
                        if (recyclerView() == null) {
                            return;
                        }
                        // A non-zero status shows the error layout and leaves the list as it was.
                        if (response.getStatus() != 0) {
                            finishLoading(View.VISIBLE);
                            return;
                        }
                        finishLoading(View.GONE);
                        // The whole list from the response goes to the adapter in one call.
                        adapter.setGoods(response.getData());
                        if (emptyLayout() != null) {
                            // On pages that have an empty layout, an empty result shows it and any
                            // other result hides it.
                            emptyLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        onLoaded();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows the error layout, but only while the page's views
                        // still exist.
                        if (recyclerView() != null) {
                            finishLoading(View.VISIBLE);
                        }
                    }
                });
    }

    /** Ends a load: the spinners stop and the error layout takes the visibility given. */
    private void finishLoading(int errorVisibility) {
        // The refresh spinner stops whether or not this load came from a pull to refresh.
        swipeLayout().setRefreshing(false);
        if (loadingLayout() != null) {
            loadingLayout().setVisibility(View.GONE);
        }
        // Callers pass VISIBLE on failure and GONE on success.
        errorLayout().setVisibility(errorVisibility);
    }
}
