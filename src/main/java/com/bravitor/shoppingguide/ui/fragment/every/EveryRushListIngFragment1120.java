/*
 * Shows the goods list from the "ddq/every" request, with one countdown timer per row.
 * initRecyclerView sets up the list and sends the first request. requestRushList cancels the old
 * timers, fetches on the io thread and handles the answer on the main thread. bindGoods derives
 * each row's round label and countdown and starts the new timers, whose ticks write the time left
 * back into goodsList and redraw the adapter. The class drives the parent through
 * EveryRushFragment's statics: it stops the spinner, gates pull-to-refresh from scroll position,
 * and switches to page 1 when there are no goods. A row tap asks "ddq/miu" for a URL and opens it.
 */
package com.bravitor.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.bravitor.shoppingguide.model.EveryRushGoodsBean;
import com.bravitor.shoppingguide.model.response.ResponseEveryRush;
import com.bravitor.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.network.ApiParams;
import com.bravitor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bravitor.shoppingguide.util.RushCountDownTimer;
import com.bravitor.shoppingguide.util.SpaceItemDecoration;
import com.bravitor.shoppingguide.util.common.DensityUtil;
import com.bravitor.shoppingguide.util.log.Logger;
import com.bravitor.shoppingguide.util.intent.UrlOpener;
import com.bravitor.shoppingguide.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 限时抢列表
 */

public final class EveryRushListIngFragment1120 extends BaseChildFragment
{

    /**
     * Bound to id swipe_target through EveryRushListIngFragment1120$$ViewBinder. It is null before
     * createView and again after onDestroyView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    /**
     * Created in initRecyclerView and queried by ScrollListener for the first and last visible
     * positions.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Holds the data of the last status-0 answer. bindGoods changes these same bean objects in
     * place, so this list and goodsList share their elements.
     */
    private List<EveryRushGoodsBean> responseGoods = new ArrayList<>();

    /**
     * Replaced rather than cleared, in bindGoods and initData. Timer ticks index into whatever
     * list this field holds at tick time.
     */
    private List<EveryRushGoodsBean>        goodsList    = new ArrayList<>();
    private RecHalfFareIngListAdapter1120 goodsAdapter;

    /**
     * Holds one timer per row of goodsList, in row order. The whole set is cancelled before each
     * request, before new timers start, and in onDestroyView.
     */
    List<RushCountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * Asks for the "ddq/every" list with rob and type both set to "1". Timers are cancelled first
     * so none keeps writing into rows that are about to be replaced. Both handlers stop the
     * parent's spinner through the static swipeToLoadLayout, so that field must be set before an
     * answer arrives. A null answer changes nothing, the spinner included.
     */
    private void requestRushList()
    {
        if (countDownTimers.size() > 0)
        {
            for (RushCountDownTimer countDownTimer :
                    countDownTimers)
            {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }


        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("ddq/every"));
        params.put("rob", ApiParams.toParam("1"));
        params.put("type", ApiParams.toParam("1"));


        // The answer is observed on the main thread because the handlers touch the adapter and
        // views.
        ApiClient.create(ApiClient.BASE_URL).requestEveryRush(ApiParams.build(params, context)).subscribeOn(Schedulers.io())//在子线程中请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程，
                .subscribe(new Action1<ResponseEveryRush>()
                {
                    @Override
                    public void call(ResponseEveryRush responseEveryRush)
                    {
                        if (responseEveryRush != null)
                        {
                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            // Only status 0 counts as success. Any other status leaves the list
                            // unchanged.
                            if (responseEveryRush.getStatus() == 0)
                            {
                                responseGoods = responseEveryRush.getData();
                                bindGoods(responseGoods);
                            }
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Static, so it holds the view of the latest instance to reach createView or
     * onActivityCreated. onDestroyView sets it back to null.
     */
    protected static View fragmentView;


    private void onLastVisibleItem(int lastVisibleItem)
    {

    }

    /**
     * Multiplies the bean's countTime by 1000 for the timer, and each tick divides the time left
     * by 1000 before storing it back into the row. For example, countTime 90 gives 90000, and a
     * tick at 45500 stores 45. Finishing only redraws. The timer is already started when returned,
     * so the caller must keep it in order to cancel it.
     */
    private RushCountDownTimer createCountDownTimer(EveryRushGoodsBean goodsBean, final int position)
    {
        // The long literal 1000L keeps the product in long arithmetic whatever integer type the
        // getter returns.
        long time = goodsBean.getCountTime() * 1000L;

        RushCountDownTimer countDownTimer = new RushCountDownTimer(time, 10)
        {
            @Override
            public void onFinish()
            {
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
                // position is fixed when the timer is created. The write goes to the list
                // goodsList refers to at tick time.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                // Each tick of every timer requests a layout pass and notifies the whole adapter,
                // so all rows rebind on every tick.
                requestLayoutRefresh(true);
                goodsAdapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }


    /**
     * Builds a new list from the same beans and makes it goodsList. rushRoundTag is the five
     * characters of start_time that end three before its end, so a value ending in "12:30:00"
     * gives "12:30". A start_time shorter than 8 characters throws from substring. countTime is
     * the start timestamp plus the qiang_sort offset minus the bean's server_time, so the device
     * clock plays no part.
     */
    private void bindGoods(List<EveryRushGoodsBean> goodsBeanList)
    {

        List<EveryRushGoodsBean> goodsBeen = new ArrayList<>();

        for (EveryRushGoodsBean goodsBean :
                goodsBeanList)
        {
            //绑定场次时间
            goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(goodsBean
                    .getStart_time().length() - 8, goodsBean
                    .getStart_time().length() - 3));
            long wholeTime = TimeUtil.toTimestamp(goodsBean.getStart_time());

            Logger.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + goodsBean.getStart_time());
            Logger.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + goodsBean.getQiang_sort());
            long qiangSort = TimeUtil.sortToSeconds(goodsBean.getQiang_sort());

            goodsBean.setCountTag(10000002);

            long shortTime = wholeTime + qiangSort;

            long time = shortTime - goodsBean.getServer_time();

            Logger.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + time);

            goodsBean.setCountTime(time);

            goodsBeen.add(goodsBean);
        }

        goodsList = goodsBeen;

        // With no goods, setGoodsList is not called, so the adapter is not handed an empty list.
        // The parent pager moves to page 1 instead.
        if (goodsList.size() > 0)
        {
            goodsAdapter.setGoodsList(goodsList);
        }
        else
        {
            EveryRushFragment.setPage(1);
        }


        // The timers started here are the ones cancelled at the start of the next requestRushList,
        // or here when another answer comes first, so that each row has one timer.
        for (RushCountDownTimer countDownTimer : countDownTimers)
        {
            countDownTimer.cancel();
        }
        countDownTimers = new ArrayList<>();
        // Timer i writes to row i, so timers are created only once goodsList is final and in its
        // order.
        for (int i = 0; i < goodsList.size(); i++)
        {
            countDownTimers.add(createCountDownTimer(goodsList.get(i), i));
        }


        //设置商品点击事件
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                openGoodsUrl(goodsAdapter.getItem(position).getId());
            }
        });
    }


    /**
     * true requests a layout pass on the fragment view when one exists, and false only invalidates
     * it for a redraw. Every caller in the class passes true.
     */
    private void requestLayoutRefresh(boolean isRefresh)
    {
        if (isRefresh)
        {
            if (getView() != null){
                Logger.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->"+getView().isLayoutRequested());
                getView().requestLayout();
            }
        }
        else
        {
            getView().invalidate();
        }
    }

    /**
     * typeString is stored in the arguments, where createContentView reads it back.
     */
    public static EveryRushListIngFragment1120 newInstance(String typeString)
    {
        Bundle bundle = new Bundle();

        bundle.putString("typeString", typeString);

        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();

        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Asks "ddq/miu" for the goods' URL by id and, on status 0, passes it to UrlOpener.open along
     * with 30000. Any other status or an error opens nothing.
     */
    private void openGoodsUrl(String id)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("ddq/miu"));
        params.put("id", ApiParams.toParam(id + ""));
        ApiClient.create(ApiClient.BASE_URL).requestRushGoodsUrl(ApiParams.build(params, getActivity())).subscribeOn(Schedulers.io())//在子线程中请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程，
                .subscribe(new Action1<ResponseEveryRushIntentData>()
                {
                    @Override
                    public void call(ResponseEveryRushIntentData intentData)
                    {
                        if (intentData != null)
                        {
                            if (intentData.getStatus() == 0)
                            {
                                String url = intentData.getData().getUrl();
                                UrlOpener.open(getActivity(), url, 30000);
                            }
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onLazyLoad()
    {
        super.onLazyLoad();
        if (isFirstLoad)
        {

        }
    }

    /**
     * Called by the parent's onRefresh for page 0. A new adapter over a new empty list clears the
     * shown rows at once, then the list is requested again. recyclerGoodsList must be bound before
     * this runs.
     */
    @Override
    public void initData()
    {
        requestLayoutRefresh(true);
        goodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);

        requestRushList();

    }

    @Override
    protected void lazyLoad()
    {
        if (isViewVisible && !isPrepared)
        {

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        fragmentView = getView();

        return view;
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    /**
     * First setup of the list: vertical layout manager, fixed-size hint, item spacing, an adapter
     * over the current goodsList, and the scroll listener. Then the fragment is marked prepared
     * and the first request goes out.
     */
    @Override
    protected void initRecyclerView()
    {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.LIST, 8));

        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);

        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        // isPrepared is set before lazyLoad, so the !isPrepared check there is false on this call.
        isPrepared = true;
        lazyLoad();
        requestRushList();
    }


    /**
     * On each scroll-state change, decides whether the parent may pull to refresh. It uses the cut
     * line's top on screen, as returned by DensityUtil.px2dip, and whether row 0 is first. result
     * stays -100 when there is no cut line, which falls in the disable branch.
     */
    class ScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            int result = -100;
            requestLayoutRefresh(true);
            View cutLineView = EveryRushFragment.cutLineView;
            if (cutLineView != null)
            {
                int location[] = new int[2];
                cutLineView.getLocationOnScreen(location);
                int top = location[1];
                result = DensityUtil.px2dip(context.getApplicationContext(), top);
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            Logger.log("RecyclerViewListener_onScrollStateChanged--top-->" + result);
            Logger.log("RecyclerViewListener_onScrollStateChanged--first-->" + firstVisibleItem);

            // For results from 201 to 209 with row 0 first, neither branch runs and the enabled
            // state stays as it was, so small moves near the limit do not toggle it. Example: top
            // 250 with row 0 first enables refresh. Top 150, or row 3 first, disables it. Both
            // branches also stop a running spinner.
            if(result <= 200 || firstVisibleItem != 0)
            {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (result >= 210 && firstVisibleItem == 0)
            {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }

        }

        /**
         * On each scroll step, reports the last visible position and requests a layout pass of the
         * fragment view.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            onLastVisibleItem(lastVisibleItem);
            requestLayoutRefresh(true);

        }
    }

    @Override
    public void onReady()
    {

    }

    @Override
    public void onVisible()
    {
        super.onVisible();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The fragment's view is set by onActivityCreated, so getView() returns it here even if
        // the call in createView came too early.
        fragmentView = getView();
    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is not attached to the container here, because the fragment machinery adds it.
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        if (!TextUtils.isEmpty(getArguments().getString("typeString")))
        {

        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The list is requested again with the next view; its timers and the static view go now.
        for (RushCountDownTimer countDownTimer : countDownTimers)
        {
            countDownTimer.cancel();
        }
        fragmentView = null;
    }


}
