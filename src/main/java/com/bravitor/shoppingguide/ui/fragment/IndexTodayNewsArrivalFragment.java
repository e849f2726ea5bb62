/*
 * A two-column product grid inside a paged home tab, whose setup, loading and position handling go
 * through a presenter that reads this fragment's views back through the view-contract getters.
 * Loading is lazy: initViews marks the view as created and calls onLazyLoad, which acts only once
 * the fragment is also visible to the user, and then either starts the first load or passes on the
 * scroll position of an existing list. Floating buttons and page-wide refreshes are not owned here
 * but reached through static members of IndexTodayNewsFragment. onVisible and onInvisible pair
 * page start and end statistics calls.
 */
package com.bravitor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.bravitor.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.bravitor.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bravitor.shoppingguide.util.SpaceItemDecoration;
import com.bravitor.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.b.g;

/**
 * 首页 - 今日上新列表
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener,
        TodayNewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter with this fragment as its view, and it must exist before onLazyLoad
     * runs, since every list setup, load and position update goes through it.
     */
    private TodayNewsArrivalPresenter presenter;

    /**
     * The two-column grid manager built in initViews; getLayoutManager returns null until then,
     * and onLazyLoad reads it to find the last visible item.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set in onLazyLoad and read only by the log lines in this class.
     */
    private boolean isOtherBuyTimerStart = false;
    // 标记当前Fragment对用户是否可见
    private boolean isShowTop = false;
    // 标记当前Fragment是否已经加载过数据
    private boolean hasLoadedOnce = false;

    /**
     * Stores the page name in the arguments under the key "tag" and returns a new instance
     * carrying them.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String mPageName, BaseFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString("tag", mPageName);

        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }




    /**
     * These floating widgets belong to IndexTodayNewsFragment and are fetched through its static
     * getters, so every list under that page drives the same views.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }


    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView (inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; the unbind in
        // onDestroyView nulls them again, so the view fields are only usable between these two
        // calls.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void resetTopNews() {
        // Delegates to the static refreshAll of IndexTodayNewsFragment rather than reloading this
        // list through the presenter.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // isViewCreated must be set before onLazyLoad, whose guard checks it; swapping these two
        // lines would skip the first load when the fragment is already visible.
        isViewCreated = true;
        onLazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    /**
     * 左右滑动后可视时需要请求数据，否则不需要请求数据
     */
    @Override
    protected void onLazyLoad() {
        if (isVisibleToUser && isViewCreated) {
            // Starts from position 1; if an adapter already exists, this value is replaced below.
            presenter.setCurrentPosition(1);

            isOtherBuyTimerStart = true;
            hasLoadedOnce = true;
            isShowTop = true;
            // A null adapter means no list has been built yet, so the presenter builds it and
            // fetches data. Otherwise the list is kept and only the scroll state is passed on: if
            // items 0 to 7 are on screen, the current position becomes 7.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadData();
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 滑动后可视
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        isShowTop = true;
        // Page start is reported every time the fragment becomes visible, while the matching end
        // calls in onInvisible are gated on the inherited hasShown flag.
        g.b(getClass().getSimpleName() + "_cid=shangxin");
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    protected void onInvisible() {
        Logger.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        if (hasShown) {
            g.d();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set in onCreateView, so no field still points at the destroyed
        // view hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh on this list first triggers the parent page's refresh, then has the
        // presenter reload the list data.
        IndexTodayNewsFragment.refreshCurrentPage();
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

}
