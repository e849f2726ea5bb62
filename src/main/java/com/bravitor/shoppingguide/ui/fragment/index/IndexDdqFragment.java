/*
 * Hosts the timed rush page: a pager with one page per round and a custom tab strip above it.
 * initView finds the pager and the tab container. initData sets the title, attaches an adapter
 * with no rounds and asks the presenter to load rounds, which can reach the page through the
 * static updateRoundsAndTabs and the DdqView getters. Pager, adapter, tab container and tab items
 * are static and shared with those static methods. Page switches go back to the presenter, and
 * page start and end are reported to StatService.
 */
package com.bravitor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.adapter.DdqFragmentAdapter;
import com.bravitor.shoppingguide.model.RushBuyRoundBean;
import com.bravitor.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.fragment.view.DdqView;
import com.bravitor.shoppingguide.ui.widget.HackyViewPager;
import com.bravitor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bravitor.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * app首页-咚咚抢界面
 */
public class IndexDdqFragment extends BaseFragment implements DdqView {

    /**
     * Bound by IndexDdqFragment$$ViewBinder in onCreateView and set to null in onDestroyView.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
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

    /**
     * Null until initData runs; updateRoundsAndTabs does nothing while it is null.
     */
    static DdqFragmentAdapter adapter;
    static HackyViewPager viewPager;

    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    /**
     * Indexed by page position in onPageSelected, so it needs an entry for every page the pager
     * can select.
     */
    public static List<TabItem> tabItems = new ArrayList<>();
    private DdqPresenter presenter;
    private String titleText = "Title";

    public static HackyViewPager getViewPager() {
        return viewPager;
    }


    /**
     * Needs tabContainer, which initView sets. The tab strip is looked up again and bound to the
     * pager on every call.
     */
    public static void setTabItems(List<TabItem> itemList) {
        tabItems = itemList;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setupWithViewPager(viewPager, tabItems);
    }

    public static void updateRoundsAndTabs(List<RushBuyRoundBean> roundList, List<TabItem> tabItemList) {
        if (adapter != null) {
            // Rounds reach the adapter first, then the tabs are rebuilt.
            adapter.setRounds(roundList);
            setTabItems(tabItemList);
        }
    }


    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // True for every key except back; the event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Stores tag under "tag" in the arguments.
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onLazyLoad() {

    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // 设置标题栏文本
        titleText = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(titleText);

        // 初始化adapter
        List<RushBuyRoundBean> list = new ArrayList<>();
        // Starts with no rounds; rounds reach it through setRounds, as in updateRoundsAndTabs.
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);

        // 加载数据
        presenter.loadRounds();

        // 页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hands the presenter the page index and the value of the tab at that index.
                presenter.selectRound(position, tabItems.get(position).getValue());
            }
        });

    }

    @Override
    public void initPresenter() {
        // Must run before initData, which calls the presenter.
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) contentView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) contentView.findViewById(R.id.tab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven bound fields; the static pager, adapter and tab container keep their
        // values.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // The end event is sent only while the page counts as visible, while the start event in
        // onPageResume is sent on every resume.
        if (isPageVisible) {
            // 百度统计
            StatService.onPageEnd(getActivity(), "咚咚抢");
        }
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        StatService.onPageStart(getActivity(), "咚咚抢");// 监测页面入口
    }


}
