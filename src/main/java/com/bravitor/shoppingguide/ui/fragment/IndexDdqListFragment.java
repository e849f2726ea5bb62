/*
 * Shows the goods list for one rush-buy round in a vertical RecyclerView with swipe-to-refresh,
 * and hands list building and loading to a DdqListPresenterImpl. newInstance puts the round in the
 * arguments, and initRootView inflates the layout and reads the round back. onCreateView binds the
 * views, and initViews configures the list and then triggers lazyLoad, which needs those bound
 * fields. The presenter reaches the views and the round through the DdqListView getters, so those
 * getters return null once onDestroyView has unbound the fields.
 */
package com.bravitor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.model.RushBuyRoundBean;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.bravitor.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.bravitor.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.bravitor.shoppingguide.ui.fragment.view.DdqListView;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;
import com.bravitor.shoppingguide.util.SpaceItemDecoration;
import com.bravitor.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.b.g;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        DdqListView
{
    // 0 while resumed, 1 once paused
    public static int resume             =0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView      recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout       mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout          relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    /**
     * It starts as an empty bean rather than null, and initRootView replaces it with the round
     * passed to newInstance.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private DdqListPresenter presenter;
    private int               pageNo      = 0;

    /**
     * The round is kept in the arguments under "rushBuyRound" because arguments survive the system
     * recreating the fragment, and initRootView reads it back from there.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound)
    {

        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound" ,rushBuyRound);
        IndexDdqListFragment indexDdqListFragment = new IndexDdqListFragment();
        indexDdqListFragment.setArguments(bundle);
        return indexDdqListFragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

    }

    @Override
    public void onItemClick(int position)
    {

    }

    @Override
    protected void onPageStart()
    {
        super.onPageStart();
        g.b(getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
    }

    @Override
    protected void onPageEnd()
    {
        super.onPageEnd();
        // The call below is skipped unless the base class has set isPageStarted, so it only
        // follows a matching onPageStart.
        if(isPageStarted)
        {
            g.d();
        }
    }

    @Override
    protected void lazyLoad()
    {
        Logger.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // Both flags must be true. isPrepared is set only in initViews, so a call before the views
        // exist does nothing; isVisible comes from the base class.
        if(isVisible && isPrepared)
        {
            // Position 1 is the default, and the else branch overwrites it with the last visible
            // row when the list already has an adapter.
            presenter.setCurrentPosition(1);
            // A null adapter means the list has not been built yet, so the presenter creates it
            // and starts the first load. A later visible pass keeps the existing data and only
            // reports the scroll position, for example 12 if row 12 is the last one on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the first load stays pending: the adapter remains null,
                // so a later lazyLoad takes this branch again.
                if (mActivity != null) {
                    presenter.initList();
                    // The first load passes 70004, while onRefresh passes 70001.
                    presenter.loadData(70004);
                }
            }else{
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }

    }

    @Override
    protected void initViews()
    {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST, 0));
        // isPrepared must be set before lazyLoad, or the call below would do nothing. The refresh
        // listener is attached only after the first load is requested.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter()
    {
        // The presenter receives this fragment as its DdqListView and must exist before lazyLoad
        // uses it.
        presenter = new DdqListPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound()
    {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This list has no floating buttons, so this getter and the other float-button getters return
     * null.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return null;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return null;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return null;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This fills the @Bind fields from the view built by super; onDestroyView() releases them again with
        // ButterKnife.unbind.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return null;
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
    public Button getErrorReloadButton()
    {
        return btnErrorReload;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // For an instance not made by newInstance, getArguments() is null and this line throws
        // NullPointerException.
        rushBuyRound=(RushBuyRoundBean)getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListPresenter.REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the @Bind fields, so getters such as getRecyclerView return
        // null until a new view is bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resume=0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resume=1;
    }

}
