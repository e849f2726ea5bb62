/*
 * Runs the home page. initTitle starts a cached settings request (index/config), which
 * refreshTitleInfo, initFloatView and initWebEffects each read through onConfig. Since the
 * Observable is cached, one network call per initTitle serves every later subscriber with the same
 * response. initTitle must run before those three, because onConfig subscribes to the config
 * field. loadPageData fetches the categories (index/classify) and builds the pager's pages and
 * tabs. Their titles stay in pageTitles for the pop grid, and the categories also go into the
 * static todayClassifyList.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import com.bravitor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bravitor.shoppingguide.model.IndexConfigBean;
import com.bravitor.shoppingguide.model.db.Today_Classify;
import com.bravitor.shoppingguide.model.response.ApiResponse;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.ui.activity.SearchActivity;
import com.bravitor.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.bravitor.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bravitor.shoppingguide.ui.fragment.view.TodayView;
import com.bravitor.shoppingguide.ui.widget.tablayout.TabItem;
import com.bravitor.shoppingguide.util.intent.UrlOpener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app15298.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home page: the title bar, the pages (today's new arrivals, then one page per category, as
 * tabs over the pager), the category pop, the float ad and the web effects, from the API's
 * categories (index/classify) and settings (index/config).
 */
public class TodayPresenter {

    /**
     * Empty at start and replaced on each successful category load; until then it holds the
     * previous list.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final TodayView view;
    /**
     * Cleared and refilled on each category load; the same list object is given to the pop grid's
     * adapter in initPopGrid.
     */
    private final List<String> pageTitles = new ArrayList<>();
    /**
     * Created on the first category load and reused on every later one.
     */
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Null until initTitle runs; onConfig relies on it being set.
     */
    private Observable<ApiResponse<IndexConfigBean>> config;

    public TodayPresenter(TodayView view) {
        this.view = view;
    }

    /** Asks for the settings again; the title bar and what it shows wait for them. */
    public void initTitle() {
        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
        // cache() makes the first subscriber start the request and every later one replay its
        // result, so the title, float ad and effects share one network call.
        config = ApiClient.create(ApiClient.BASE_URL).requestIndexConfig(DtkSearchFragmentPresenter.params("index/config", null, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
        refreshTitleInfo();
    }

    public void refreshTitleInfo() {
        onConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                view.getHotSearchDescView().setText(config.getHot_search());
            }
        });
    }

    private void onConfig(final Action1<IndexConfigBean> action) {
        config.subscribe(new Action1<ApiResponse<IndexConfigBean>>() {
            @Override
            public void call(ApiResponse<IndexConfigBean> response) {
                // The action runs only for status 0 and while the title logo layout still exists;
                // otherwise it is skipped with nothing shown.
                if (response.getStatus() == 0 && view.getTitleLogoLayout() != null) {
                    action.call(response.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Settings failures are only printed; no error layout is shown for them.
                throwable.printStackTrace();
            }
        });
    }

    /** Loads the categories, makes the pages and their tabs, then takes a push to its page. */
    public void loadPageData() {
        final View errorLayout = view.getErrorReloadLayout();
        // The listener is set again on each call, replacing the previous one, so a retry reruns
        // this whole method.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPageData();
            }
        });
        ApiClient.create(ApiClient.BASE_URL).requestClassify(DtkSearchFragmentPresenter.params("index/classify", null, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // A null title logo layout means the page's views are gone, so the result
                        // is dropped.
                        if (view.getTitleLogoLayout() == null) {
                            return;
                        }
                        if (response.getStatus() != 0) {
                            errorLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        errorLayout.setVisibility(View.GONE);
                        showPages(response.getData());
                        // This runs only after showPages, so the pager already holds the category
                        // pages when the push is handled.
                        IndexTodayNewsFragment.handlePushJump();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showPages(List<Today_Classify> classifyList) {
        todayClassifyList = classifyList;
        List<Fragment> pages = new ArrayList<>();
        List<TabItem> tabItems = new ArrayList<>();
        pageTitles.clear();
        // The first page is always new arrivals, so category k lands at pager index k+1. For
        // example, three categories give four pages and four tabs.
        pages.add(IndexTodayNewsArrivalFragment.newInstance("今日上新", view.getFragment()));
        pageTitles.add("今日上新");
        for (Today_Classify classify : classifyList) {
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            pageTitles.add(classify.getName());
        }
        // One tab per title, in the same order as the pages.
        for (String title : pageTitles) {
            TabItem item = new TabItem();
            item.setTitle(title);
            tabItems.add(item);
        }
        // Pages already made stay; the adapter only makes those it does not hold yet.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
        }
        // A copy of the titles is passed, so clearing pageTitles on the next load does not change
        // the list handed to the adapter here.
        pagerAdapter.setTitlesAndFragments(new ArrayList<>(pageTitles), pages);
        // The adapter is attached only once; later loads update it in place.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(pagerAdapter);
        }
        // The tabs are rebuilt on every load to match the new titles.
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
    }

    /** The pop's grid: one name per page, in the pager's order. */
    public void initPopGrid() {
        // Filled from pageTitles, so the grid lists new arrivals first and then the categories, in
        // pager order.
        view.getPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_pop_grid, pageTitles));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    /** The float ad of the settings: shown when they name an image; a click opens its link. */
    public void initFloatView() {
        // Kept hidden until the settings name an image.
        view.getDragFloatView().setVisibility(View.GONE);
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the float view; a later settings result can show it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        onConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(final IndexConfigBean config) {
                // An empty or null image name keeps the float view hidden.
                if (TextUtils.isEmpty(config.getFloat_image())) {
                    return;
                }
                view.getDragFloatView().setVisibility(View.VISIBLE);
                Glide.with(view.getHostActivity()).load(config.getFloat_image()).into(view.getFloatContentImage());
                view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpener.open(view.getHostActivity(), config.getFloat_url(), 0);
                    }
                });
            }
        });
    }

    /** The page of effects the settings name, over the home page; nothing when they name none. */
    public void initWebEffects() {
        // Looks the layout up in the fragment's root view, so it needs the fragment's view to
        // exist.
        final View effects = view.getFragment().getView().findViewById(R.id.relative_web_effects_bac);
        effects.setVisibility(View.GONE);
        onConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // An empty or null effects URL leaves the layout hidden and loads nothing.
                if (!TextUtils.isEmpty(config.getEffects_url())) {
                    effects.setVisibility(View.VISIBLE);
                    ((WebView) effects.findViewById(R.id.web_wg_index_effects)).loadUrl(config.getEffects_url());
                }
            }
        });
    }
}
