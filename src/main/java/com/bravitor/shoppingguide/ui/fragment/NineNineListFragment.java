/*
 * One category tab of a product grid, whose presenter fills and refreshes the list and reaches
 * this fragment's views and category tag through the view-contract getters. The tag is placed in
 * the arguments by newInstance, copied in inflateContentView, and then used in log lines,
 * statistics page names and getCategoryTag. Loading is lazy: initViews marks the view as created
 * and calls onLazyLoad, which acts only when the tab is also visible, and then either builds the
 * list and starts the first load or records the last visible position. Floating buttons are shared
 * through static getters of IndexNineNineFragment, and onVisible and onInvisible pair page start
 * and end statistics for the tag.
 */
package com.bravitor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.bravitor.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.bravitor.shoppingguide.ui.fragment.contract.NineNineListView;
import com.bravitor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;
import com.bravitor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bravitor.shoppingguide.util.PageStatIds;
import com.bravitor.shoppingguide.util.SpaceItemDecoration;
import com.bravitor.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.b.g;

/**
 * 9.9 商品列表
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        NineNineListView {

    /**
     * The simple class name, used as the prefix of the statistics string sent in onVisible.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private NineNineListPresenter presenter;

    private GridLayoutManager layoutManager;

    /**
     * Stays "" unless the arguments carry a non-empty "category_tag"; a null or empty tag leaves
     * "", which then appears in log lines and statistics page names.
     */
    private String categoryTag = "";


    public static void noOp() {
    }

    /**
     * Only stores the tag; it is copied into categoryTag when inflateContentView runs. For
     * example, newInstance("3") gives a tab whose getCategoryTag returns "3" after inflation.
     */
    public static NineNineListFragment newInstance(String mCategoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", mCategoryTag);

        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // isViewCreated must be true before onLazyLoad is called here, or its guard would skip the
        // first load of a tab that is already visible.
        isViewCreated = true;
        onLazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    /**
     * 左右滑动后可视时需求请数据，否则不需要请求数据
     */
    @Override
    protected void onLazyLoad() {

        if (isVisibleToUser && isViewCreated) {
            Logger.log("NineNineListFragment_lazyLoad--category_tag-->" + categoryTag);

            // Position 1 is the default. When a list already exists, it is replaced by the last
            // visible item, so returning to a tab scrolled to item 11 sets 11.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the adapter stays null, so the next onLazyLoad call that
                // passes the guard tries the first load again.
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70002);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 滑动后可视
     */
    @Override
    public void onVisible() {
        super.onVisible();

        Logger.log("NineNineListFragment_onVisible--isVisible-->" + IndexNineNineFragment.tabVisible);
        Logger.log("NineNineListFragment_onVisible--category_tag-->" + categoryTag);
        g.b(logTag + "_categoryTag=" + categoryTag);
        // Page start is reported on each visible call, under a name built from "f_nine" and the
        // tag; onInvisible sends the matching end only when the inherited hasShown flag is set.
        StatService.onPageStart(activity.getApplicationContext(), PageStatIds.buildPageName("f_nine", categoryTag));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (hasShown) {
            Logger.log("NineNineListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.tabVisible);
            Logger.log("NineNineListFragment_onInvisible--category_tag-->" + categoryTag);
            g.d();
            StatService.onPageEnd(activity.getApplicationContext(), PageStatIds.buildPageName("f_nine", categoryTag));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after super, so the presenter-facing getters return null once
        // the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onListReady() {

    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These floating widgets belong to IndexNineNineFragment and are reached through its static
     * getters, so every category tab shares them.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexNineNineFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexNineNineFragment.getFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    /**
     * This getter and the two below expose the bound error, loading and reload views, which are
     * null outside the window between bind and unbind.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // 子类获取bundle方式
        Bundle bundle = getArguments();
        // Expects the arguments to have been set, as newInstance does; getArguments returns null
        // for an instance created without them.
        String tag = bundle.getString("category_tag");

        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the presenter's REFRESH mode, unlike the first load in
        // onLazyLoad, which passes its own code.
        presenter.loadData(GoodsListPresenter.REFRESH);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("NineNineListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("NineNineListFragment_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("NineNineListFragment_onPause--category_tag-->" + categoryTag);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
