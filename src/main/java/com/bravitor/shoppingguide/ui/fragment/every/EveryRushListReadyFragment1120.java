/*
 * Shows the goods whose rush has not started yet, each with a live countdown to its start.
 * loadData fetches the list off the main thread. prepareCountdowns stamps each item with its start
 * time minus the server time and hands the list to the adapter. createCountdown then runs one
 * timer per item that rewrites its countTime and redraws the list. Views, adapter, lists and
 * timers are static so the static refresh() can reach them without an instance, and onDestroyView
 * cancels the timers and clears the views and adapter. The scroll listener turns the parent page's
 * pull-to-refresh on or off.
 */
package com.bravitor.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.bravitor.shoppingguide.model.HalfFareDataBean;
import com.bravitor.shoppingguide.model.response.ResponseHalfFare;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.network.ApiParams;
import com.bravitor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bravitor.shoppingguide.ui.widget.BetterRecyclerView;
import com.bravitor.shoppingguide.util.RushCountDownTimer;
import com.bravitor.shoppingguide.util.SpaceItemDecoration;
import com.bravitor.shoppingguide.util.common.DensityUtil;
import com.bravitor.shoppingguide.util.log.Logger;
import com.bravitor.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即将开始的抢购商品列表
 */
public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

    /**
     * Created in initData and set to null in onDestroyView; a reply that lands while it is null
     * keeps the old list, because loadData's success path checks it.
     */
    private static RecHalfFareReadyListAdapter1120 adapter;
    static BetterRecyclerView recyclerView;
    protected static View rootView;
    private LinearLayoutManager layoutManager;
    static LinearLayout floatTopLayout;
    // 商品集合
    private static List<HalfFareDataBean> goodsList = new ArrayList<>();
    /**
     * Holds the same bean objects as goodsList, in the same order, so a timer that writes
     * goodsList.get(i) changes the bean the adapter holds at position i.
     */
    private static List<HalfFareDataBean> countDownGoodsList = new ArrayList<>();
    /**
     * Holds one running timer per item of the current list, in item order; it is cancelled and
     * replaced before each load and again after each new reply.
     */
    static List<RushCountDownTimer> countdownTimerList = new ArrayList<>();
    /**
     * Sum of every dy scrolled since the last load; loadData sets it back to 0.
     */
    private static long objectScrollOffset = 0L;

    /**
     * Can be called from outside without an instance: it asks for a layout pass on the current
     * view, if there is one, and then loads again.
     */
    public static void refresh() {
        requestRootLayout();
        loadData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        requestViewLayout();
    }

    private void requestViewLayout() {
        // getView is null before onCreateView returns and after the view is destroyed, hence the
        // check.
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    /***
     * 加载数据
     ***/
    private static void loadData() {
        objectScrollOffset = 0;
        // Old timers are stopped before the request goes out, so none keeps ticking against a list
        // that is about to be replaced.
        if (countdownTimerList.size() > 0) {
            for (RushCountDownTimer countdownTimer : countdownTimerList) {
                countdownTimer.cancel();
            }
            countdownTimerList = new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        // Each value is wrapped by ApiParams.toParam, and ApiParams.build turns the map, together
        // with the context, into the request argument.
        params.put("r", ApiParams.toParam("ddq/every"));
        params.put("rob", ApiParams.toParam("2"));
        params.put("type", ApiParams.toParam("1"));
        ApiClient.create("http://mapi.shopping.example/")
                .getHalfFare(ApiParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    // A null response leaves everything as it is. A non-zero status stops the
                    // refresh indicator but keeps the current goods list. Only status 0 replaces
                    // the list and rebuilds the countdowns, while the list's view is there.
                    public void onHalfFareLoaded(ResponseHalfFare responseHalfFare) {
                        if (responseHalfFare != null) {
                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0 && adapter != null) {
                                goodsList = responseHalfFare.getData();
                                prepareCountdowns(goodsList);
                            }
                        }
                    }

                    @Override
                    public void call(ResponseHalfFare responseHalfFare) {
                        onHalfFareLoaded(responseHalfFare);
                    }
                }, new Action1<Throwable>() {
                    public void onLoadError(Throwable throwable) {
                        // A failed request only stops the refresh indicator and prints the trace.
                        // The list stays, and the timers cancelled at the start of this load are
                        // not restarted.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }
                });
    }

    /**
     * 创建倒计时
     **/
    private static RushCountDownTimer createCountdown(HalfFareDataBean goodsDataBean, final int position) {
        // countTime is taken as seconds, so a countTime of 90 gives a 90000 ms timer, with 10 as
        // the other argument.
        long countTime = 1000l * goodsDataBean.getCountTime();
        RushCountDownTimer rushCountdown = new RushCountDownTimer(countTime, 10) {
            @Override
            public void onFinish() {
                // 倒计时结束后刷新列表
                adapter.notifyItemChanged(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millis) {
                // 更新countTime
                goodsList.get(position).setCountTime(millis / 1000);
                // 更新adapter数据
                adapter.notifyDataSetChanged();
            }
        };
        // The timer starts at once, and the returned handle goes into countdownTimerList so it can
        // be cancelled later.
        rushCountdown.start();
        return rushCountdown;
    }


    /**
     * rootView is null while no view is there, so an early or late refresh skips the layout pass.
     */
    public static void requestRootLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }


    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 滚动时隐藏浮动回顶部布局
     **/
    private void updateFloatTopLayout(long offsetY) {
        // Hides the layout on any scroll, whatever offsetY is; nothing in this class shows it
        // again.
        if (floatTopLayout != null)
            floatTopLayout.setVisibility(View.GONE);
    }

    /**
     * 准备商品及倒计时数据
     **/
    private static void prepareCountdowns(List<HalfFareDataBean> goodsList) {
        // Builds a new list instead of editing the adapter's list, then swaps it in with setData.
        List<HalfFareDataBean> dataBeanList = new ArrayList<>();
        for (HalfFareDataBean dataBean : goodsList) {

            // Example: a start time that toTimestamp turns into 1000, with a server_time of 940,
            // gives a countTime of 60, which createCountdown runs as 60 seconds. A start that has
            // already passed gives zero or a negative count.
            long startTimeStamp = TimeUtil.toTimestamp(dataBean.getStart_time());
            long countDownTime = startTimeStamp - dataBean.getServer_time();

            Logger.debug("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + dataBean.getStart_time());
            Logger.debug("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countDownTime);

            // Sets the value on the response bean itself, so goodsList sees the same countTime.
            dataBean.setCountTime(countDownTime);
            dataBeanList.add(dataBean);
        }
        countDownGoodsList = dataBeanList;
        adapter.setData(countDownGoodsList);

        // One timer per item, with the item's index as its position. An earlier answer's timers
        // go first: they hold the indices of the list this one replaces.
        for (RushCountDownTimer countdownTimer : countdownTimerList) {
            countdownTimer.cancel();
        }
        countdownTimerList = new ArrayList<>();
        // Passing i makes each timer's callbacks write goodsList at the same index the adapter
        // shows.
        for (int i = 0; i < countDownGoodsList.size(); i++) {
            countdownTimerList.add(createCountdown(countDownGoodsList.get(i), i));
        }
    }


    /**************** 生命周期 start ******************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on getView returns the view built in onCreateView, so requestRootLayout and
        // refresh() can reach it.
        rootView = getView();
    }

    /**
     * 视图初始化
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        rootView = getView();    // 根布局
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up the views. The list itself is set up in initData.
        contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
        floatTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
    }


    /**
     * 加载数据
     */
    @Override
    public void initData() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST, 8));
        // The adapter is attached before loadData runs, so the status-0 path of the reply finds it
        // non-null and fills it.
        adapter = new RecHalfFareReadyListAdapter1120(getActivity(), countDownGoodsList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());

        //真正完成所有初始化工作后，需要将isViewInitialized的值设置为true
        isViewInitialized = true;
        // isViewInitialized is already true at this point, so lazyInitData returns at once.
        lazyInitData();

        EveryRushFragment.swipeToLoadLayout.setDebug(true);
        // Each new view starts a fresh load; onLoadData and refresh() load the same way.
        loadData();
    }

    @Override
    public void onReady() {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        if (!isPrepared) {
            return;
        }
    }

    /**
     * 懒加载时的数据初始化
     */
    @Override
    protected void lazyInitData() {
        if (!isVisible || isViewInitialized) {
            return;
        }
    }

    @Override
    public void onLoadData() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // initData loads again with the next view: stop the countdowns and let the static views,
        // and the adapter that holds the activity, go with this one.
        for (RushCountDownTimer countdownTimer : countdownTimerList) {
            countdownTimer.cancel();
        }
        rootView = null;
        recyclerView = null;
        floatTopLayout = null;
        adapter = null;
    }

    @Override
    public void onItemClick(int position) {

    }


    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestViewLayout();
            View cutLineView = EveryRushFragment.cutLineView;
            // -100 is kept when the parent has no cut line, and it falls under the 200 limit
            // below, so refresh stays off in that case.
            int top = -100;
            if (cutLineView != null) {
                int location[] = new int[2];
                cutLineView.getLocationOnScreen(location);
                top = location[1];
                // Screen y of the cut line, converted from px to dp.
                top = DensityUtil.px2dip(context.getApplicationContext(), top);// 转化为 dp
            }
            final int first = layoutManager.findFirstVisibleItemPosition();
            Logger.debug("RecyclerViewListener_onScrollStateChanged--top-->" + String.valueOf(top));
            Logger.debug("RecyclerViewListener_onScrollStateChanged--first-->" + String.valueOf(first));

            // Refresh is turned off when the cut line sits at y 200 dp or less, or when the list
            // is not at its first item; for example, top 180 or first 3 both turn it off.
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }

            // Refresh is turned on only when the cut line is at 210 dp or more and the first item
            // shows. Between 200 and 210 dp, with first 0, neither branch runs, so top 205 keeps
            // the last setting.
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Running total of vertical scroll in px since the last load; dy is negative when
            // scrolling back up.
            objectScrollOffset += dy;
            updateFloatTopLayout(objectScrollOffset);
        }
    }

    /**************** 生命周期 end ******************/
}
