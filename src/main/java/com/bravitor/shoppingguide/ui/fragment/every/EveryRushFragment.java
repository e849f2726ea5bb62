/*
 * Hosts a two-page ViewPager with two hand-drawn header tabs above it and a banner image loaded
 * from the "banner" argument. Page 0 is EveryRushListIngFragment1120 and page 1 is
 * EveryRushListReadyFragment1120. createContentView fills the static pager, cut line and refresh
 * layout, and createView binds the annotated header views. initView uses both and wires pager
 * swipes and tab taps to one pair of styling methods. The static fields and setPage are the
 * channel the child lists use to drive this screen: they stop or allow pull-to-refresh, read the
 * cut line position, and switch pages. onRefresh sends the pull back to whichever child is
 * current.
 */
package com.bravitor.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.bravitor.shoppingguide.ui.fragment.NineNineListFragment;
import com.bravitor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.util.common.DensityUtil;
import com.bravitor.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每日半价-限时抢
 */

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener
{


    /**
     * These fields are written directly by EveryRushFragment$$ViewBinder. They stay null until
     * createView binds them and become null again after onDestroyView.
     */
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView   iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView    tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView    iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView     tv_to_rush_title;

    /**
     * Index 0 holds EveryRushListIngFragment1120 and index 1 holds EveryRushListReadyFragment1120,
     * added in initView. onRefresh and the tab titles rely on this order matching the pager pages.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * The field is static, so setPage and the child fragments reach the pager of whichever
     * instance last ran createContentView. A second instance would overwrite it.
     */
    static   ViewPager               viewPager;
    /**
     * Read by the list child's scroll listener, which measures this view's top on screen to decide
     * whether pull-to-refresh is allowed.
     */
    protected static View cutLineView;
    private String       bannerUrl;
    private String[]     tabNames;

    /**
     * Set to true in onVisible, and set to false in onInvisible only once isPrepared is true.
     */
    public static boolean visible = false;


    /**
     * Styles the first tab as selected. It grows to 40 with the selected background while the
     * second tab drops to 35 with the normal background, and the icons and text colours swap.
     * selectToRushTab is its mirror, so any size or resource changed here must change there too.
     */
    private void selectRushingTab()
    {
        //选中
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        // getLayoutParams returns the view's own params object, but changing height alone does not
        // trigger a layout pass. The setLayoutParams call that follows is what applies the new
        // height.
        linearLayout.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(linearLayout);

        //未选中
        LinearLayout.LayoutParams normal = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        normal.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab: the second tab takes the 40 height and the selected resources,
     * and the first tab takes 35 and the normal ones.
     */
    private void selectToRushTab()
    {
        //未选中
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearLayout.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(linearLayout);

        //选中
        LinearLayout.LayoutParams normal = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        normal.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(normal);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * 创建新的fragment实例
     */
    public static EveryRushFragment newInstance(String tag, String banner)
    {
        // Only the banner value is read back, in createContentView, under the same "banner" key.
        // Keeping it in the arguments means it is there again when the fragment is recreated.
        Bundle bundle = new Bundle();

        bundle.putString("tag", tag);
        bundle.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the list child when an answer has no goods. viewPager must already be set by
     * createContentView. A real page change reaches onPageSelected, which restyles the header.
     */
    public static void setPage(int page)
    {
        viewPager.setCurrentItem(page);
    }


    /**
     * Shared with the list child, which turns refresh on and off from its scroll listener and
     * stops the spinner when its request ends.
     */
    protected static SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void onLazyLoad()
    {



    }

    @Override
    public void lazyLoad()
    {

    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // These views are looked up by hand into static fields so other classes can reach them,
        // separate from the ButterKnife fields. bannerUrl is read here so initView can load it.
        contentView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_every_rushing);
        cutLineView = contentView.findViewById(R.id.view_cut_line);
        swipeToLoadLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");
    }


    @Override
    protected void initView()
    {
        // Refresh starts disabled. Only the list child's scroll listener turns it on, once the cut
        // line is low enough and the first row is at the top.
        swipeToLoadLayout.setRefreshEnabled(false);

        // Titles are paired with childFragments by index, so the array order must match the two
        // fragments added below.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> strings = Arrays.asList(tabNames);
        pagerAdapter.setTitlesAndFragments(strings, childFragments);

        viewPager.setAdapter(pagerAdapter);

        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // destroy and recreate the other page's view.
        viewPager.setOffscreenPageLimit(2);//预加载

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                if (position == 0)
                {
                    selectRushingTab();
                }
                else
                {
                    selectToRushTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });


        //绑定标签点击
        linear_to_rush_base.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectTab(0);
            }
        });
        //默认选中 正在疯抢
        selectTab(0);

        //加载Banner
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        // The fragment itself answers pull-to-refresh, in onRefresh.
        swipeToLoadLayout.setOnRefreshListener(this);


    }

    /**
     * Used by both tab taps and by the default selection. It styles the header directly as well as
     * moving the pager, so the header is right even when the page does not change. On a real
     * change, onPageSelected styles it a second time with the same result.
     */
    private void selectTab(int position)
    {
        viewPager.setCurrentItem(position);
        if (position == 0)
        {
            selectRushingTab();
        }
        else
        {
            selectToRushTab();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The annotated fields are bound onto the view returned by BaseFragment's createView.
        // initView uses them, so they must be bound before it runs.
        View view = super.createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();
        visible = true;
        Logger.log("EveryRushFragment_onVisible---START->" + "限时抢");
        // The page name here must equal the one passed to onPageEnd in onInvisible for the two
        // stats calls to pair up.
        StatService.onPageStart(getActivity(), "每日半价-限时抢");

        NineNineListFragment.noOp();

    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // Until isPrepared is set, leaving the page only runs the base behaviour. visible is not
        // cleared and no stats page is ended.
        if (isPrepared)
        {
            Logger.log("EveryRushFragment_onInvisible--END-->" + "限时抢");
            visible = false;
            StatService.onPageEnd(getActivity(), "每日半价-限时抢");
        }
    }


    @Override
    public void onStart()
    {
        super.onStart();
        Logger.log("EveryRushFragment_onStart---->" + "限时抢");

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the seven bound fields through EveryRushFragment$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Triggered by swipeToLoadLayout. For page 0, the child asks for a relayout and reruns
     * initData, which builds a new adapter and requests the list again, and the child stops the
     * spinner when that request ends. Page 1 goes through the static refresh of
     * EveryRushListReadyFragment1120. Any other index does nothing.
     */
    @Override
    public void onRefresh()
    {

        switch (viewPager.getCurrentItem())
        {
            case 0:
                // childFragments is indexed by the current page number, which relies on the list
                // order matching the pager order.
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).initData();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.log("EveryRushFragment_onResume---->" + "限时抢");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Logger.log("EveryRushFragment_onPause---->" + "限时抢");
    }


}
