/*
 * Shows a two-column grid of goods for one category, with swipe-to-refresh and an order-by bar,
 * and delegates list building, ordering and loading to a TodayCategoryPresenterImpl. The category
 * id arrives as a string argument and initRootView reads it into cid. The presenter then uses cid
 * through getCid, and page start and end reporting uses it too. initViews configures the grid and
 * triggers lazyLoad once the views are bound, and the presenter reads the views back through the
 * TodayCategoryView getters. The floating-button views are not owned here but borrowed from the
 * static getters of IndexTodayNewsFragment.
 */
package com.bravitor.shoppingguide.ui.fragment;

import android.app.Activity;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.bravitor.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.bravitor.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.bravitor.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;
import com.bravitor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.bravitor.shoppingguide.util.PageStatIds;
import com.bravitor.shoppingguide.util.SpaceItemDecoration;
import com.bravitor.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.b.g;

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        TodayCategoryView
{
    @Bind(R.id.swipe_target)
    BetterRecyclerView      recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout       mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView    orderView;
    @Bind(R.id.image_error_reminder)
    ImageView               imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView                tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button                  btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout            linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout            linearLoading;
    private GridLayoutManager layoutManager;
    private TodayCategoryPresenter presenter;
    /**
     * The empty string is the fallback kept when the argument is missing or empty; otherwise
     * initRootView overwrites it.
     */
    private String             cid         = "";
    /**
     * Arguments survive the system recreating the fragment, which is why cid is read back from
     * them in initRootView rather than set as a field here.
     */
    public static IndexTodayCategoryFragment newInstance(String category, int cid)
    {
        Bundle bundle = new Bundle();
        // The category id is stored as text under "cid", so cid 3 gives "3".
        bundle.putString("cid", "" + cid);
        IndexTodayCategoryFragment indexTodayCategoryFragment = new IndexTodayCategoryFragment();
        indexTodayCategoryFragment.setArguments(bundle);
        return indexTodayCategoryFragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

    }
    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void onPageStart()
    {
        super.onPageStart();
        g.b(getClass().getSimpleName() + "_cid=" + cid);
        // The StatService page name is built from the prefix f_index_category and cid, so each
        // category is reported as its own page. mActivity must be non-null here.
        StatService.onPageStart(mActivity.getApplicationContext(), PageStatIds.buildPageName("f_index_category" , cid));
    }

    @Override
    protected void onPageEnd()
    {
        super.onPageEnd();
        // Both end calls run only when isPageStarted is set. The name passed to onPageEnd is built
        // the same way as in onPageStart, so the two match for the same cid.
        if(isPageStarted)
        {
            g.d();
            StatService.onPageEnd(mActivity.getApplicationContext(), PageStatIds.buildPageName("f_index_category" , cid));
        }
    }

    @Override
    protected void lazyLoad()
    {
        // The body runs only after initViews has set isPrepared and while the base class reports
        // the page as visible.
        if(isVisible && isPrepared)
        {
            presenter.setCurrentPosition(1);
            // On the first visible pass the presenter builds the list, sets up the order-by bar
            // and loads. Later passes only report the last visible position in place of the
            // default 1, for example 7 when the eighth item is the last one on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initList();
                presenter.initOrderBy();
                // The first load passes 70002, while onRefresh passes 70001.
                presenter.loadData(70002);
            }else{
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }

    }

    @Override
    protected void initViews()
    {
        recyclerGoodsList.setHasFixedSize(true);
        // With two columns each grid row holds two goods, and findLastVisibleItemPosition in
        // lazyLoad counts items, not rows.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Here the refresh listener is attached before isPrepared is set and before the first
        // lazyLoad runs.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter()
    {
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity()
    {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerGoodsList;
    }

    @Override
    public String getCid()
    {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    /**
     * The float-button views come from static getters of IndexTodayNewsFragment, so every category
     * page shares the same buttons and gets whatever those getters hold at call time.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {

        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum()
    {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent()
    {
        return IndexTodayNewsFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal()
    {
        return IndexTodayNewsFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop()
    {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This fills the @Bind fields from the view built by super; onDestroyView() releases them again with
        // ButterKnife.unbind.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public LinearLayout getErrorReloadLayout()
    {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView()
    {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // TextUtils.isEmpty is true for both null and "", so a missing argument leaves cid at its
        // fallback. For an instance not made by newInstance, getArguments() is null and this line
        // throws.
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            this.cid = cid;
        }
        Logger.debug("IndexTodayCategoryFragment_initRootView--cid-->" + this.cid);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListPresenter.REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the @Bind fields, so getters such as getOrderView return
        // null until a new view is bound.
        ButterKnife.unbind(this);
    }

    /**
     * Unlike IndexDdqListFragment, resume and pause here only defer to the base class and set no
     * shared flag.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
