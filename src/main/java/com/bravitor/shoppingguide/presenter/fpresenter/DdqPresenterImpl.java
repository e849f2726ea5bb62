/*
 * Loads the rush rounds and turns each one into a tab item. loadRounds shows the loading layout
 * and fetches on an IO thread. On the main thread it then either shows the error layout, or hands
 * the rounds and tabs to IndexDdqFragment and selects the first round. selectRound moves
 * IndexDdqFragment's static pager only when the position differs.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.bravitor.shoppingguide.model.RushBuyRoundBean;
import com.bravitor.shoppingguide.model.response.ApiResponse;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.bravitor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.bravitor.shoppingguide.ui.fragment.view.DdqView;
import com.bravitor.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rush rounds (route ddq/rounds): one tab, titled by its round_show, and one page per round.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private final DdqView view;

    public DdqPresenterImpl(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        // The reload button is bound again on every call, which replaces its previous listener, so
        // a retry runs this same method.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
        // Loading shows and the error hides before the request, so every retry starts from the
        // loading state.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // A null keyword leaves keyword out of the query, so the query holds only r=ddq/rounds.
        ApiClient.create(ApiClient.BASE_URL).requestRounds(DtkSearchFragmentPresenter.params("ddq/rounds", null, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        // When the view no longer returns a loading layout, the answer is dropped
                        // and nothing is touched.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Any non-zero status counts as failure and shows the error layout with
                        // its reload button. Only status 0 builds tabs.
                        if (response.getStatus() != 0) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        List<TabItem> tabItems = new ArrayList<>();
                        for (RushBuyRoundBean round : response.getData()) {
                            TabItem item = new TabItem();
                            item.setTitle(round.getRound_show());
                            // The tab's value is the round id, which is later passed to
                            // selectRound.
                            item.setValue(round.getRound());
                            tabItems.add(item);
                        }
                        // Rounds and tabs are passed as parallel lists, so tab i matches round i.
                        IndexDdqFragment.updateRoundsAndTabs(response.getData(), tabItems);
                        // With no rounds nothing is selected. Otherwise the pager is moved to page
                        // 0, for example when it was left on page 2 by an earlier load.
                        if (!tabItems.isEmpty()) {
                            selectRound(0, tabItems.get(0).getValue());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure shows the reload layout only while the view still has its
                        // layouts. The throwable is not logged.
                        if (view.getLoadingLayout() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /** Makes the round at the position the current one: the pager shows its page. */
    @Override
    public void selectRound(int position, String round) {
        // Skips setCurrentItem when the pager already shows that page, so choosing the current
        // round again does nothing.
        if (IndexDdqFragment.getViewPager().getCurrentItem() != position) {
            IndexDdqFragment.getViewPager().setCurrentItem(position);
        }
    }
}
