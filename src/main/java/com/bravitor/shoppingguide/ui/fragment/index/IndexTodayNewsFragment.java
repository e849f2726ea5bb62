/*
 * Fragment for the today-new page: a title bar with search, a tab strip over a HackyViewPager of
 * category pages, a category popup grid that animates in and out, an error-reload area, a
 * draggable floating ad and a web view. Layout views come from two sources: ButterKnife fills the
 * @Bind fields, while initViews finds the pager, popup and float-button views by hand and stores
 * them in static fields. Most of the page logic lives in TodayPresenter, which reaches the views
 * through the TodayView getters here. The static presenter and views let other classes call
 * refreshAll, handlePushJump or onKeyBack without holding an instance.
 */
package com.bravitor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.data.prefs.PreferenceStore;
import com.bravitor.shoppingguide.model.db.Today_Classify;
import com.bravitor.shoppingguide.presenter.fpresenter.TodayPresenter;
import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.bravitor.shoppingguide.ui.fragment.view.TodayView;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.widget.DragFloatView;
import com.bravitor.shoppingguide.ui.widget.HackyViewPager;
import com.bravitor.shoppingguide.ui.widget.XWebView;
import com.bravitor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.bravitor.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.b.g;

import java.util.List;

/**
 * 今日上新 Fragment
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayView {

    //控件绑定
    /*头部标题*/
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleSearchRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /*TAB COM*/
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Found inside the tab strip that initView inflates into tab; null until then.
     */
    private CustomTabLayout customTabLayout;
    //ViewPager
    public static HackyViewPager viewPager;
    /*错误提示部分 - 图片/文字/按钮*/
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /*悬浮广告*/
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /*分割线指示*/
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /*Tab 类型部署弹窗 - 控件*/
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    /*Tab 类型部署弹窗 - 动画*/
    private static Animation rotateDeployAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    /*弹窗状态*/
    //0-关闭 1-打开
    private static int popState;
    /*弹窗关闭*/
    private static View viewPopClose;
    /*各种按钮*/
    private static LinearLayout linearTitleTodayNew;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    //presenter
    private static TodayPresenter presenter;
    //Push
    public static boolean pushPending = false;
    /*网页容器*/
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    /*各种按钮 - getter*/
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 刷新当前页面
     */
    public static void refreshCurrentPage() {
        // Reloads only the page data, unlike refreshAll, which also rebuilds the title.
        presenter.loadPageData();
    }

    /**
     * 刷新所有数据
     */
    public static void refreshAll() {
        // Rebuilds the title first, then reloads page data, then refreshes title info. The first
        // two steps are the same ones initView performs.
        presenter.initTitle();
        presenter.loadPageData();
        presenter.refreshTitleInfo();
    }

    /**
     * Push 跳转
     */
    public static void handlePushJump() {
        // A jump happens only when the popup views exist, meaning initViews has run, and the
        // activity marks the launch as coming from a push.
        pushPending = layoutTodayPop != null && IndexActivity.isFromPush;
        if (pushPending) {
            // Closes the category popup first so the target page is not covered by it.
            togglePopWindow(false);
            List<Today_Classify> todayClassifyList = TodayPresenter.todayClassifyList;
            Logger.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                /*页面下标比分类下标多 1*/
                String BindingCid = PreferenceStore.getBindingCid(activity.getApplicationContext());
                // Pages are offset by one from categories. Example: with category cids 5, 8 and 12
                // and a stored binding cid of "8", the match at index 1 gives page 2. The loop
                // does not stop at a match, so with duplicate cids the last one wins; with no
                // match the page stays 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(BindingCid)) {
                        currentPage = i + 1;
                    }
                }
            } else {
                currentPage = 0;
            }
            Logger.log("push-currentPage-->" + currentPage);
            // Cleared before switching so a later call does not repeat the same jump.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 切换到被点击的 Tab
     */
    private void switchToPage(int currentPosition) {
        // The position comes straight from the popup grid, so grid position N opens page N with no
        // offset, unlike the push path.
        togglePopWindow(false);
        viewPager.setCurrentItem(currentPosition, true);
    }

    /**
     * 监听到返回按钮点击事件
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        // Returns true when the back key closed the popup, and false when back arrives with the
        // popup hidden so the caller can handle it. Any other key code returns true.
        // layoutTodayPop must already be set by initViews.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePopWindow(false);
            } else {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Popwindow - 绑定点击事件
     */
    private void bindPopGrid() {
        // Runs on every popup open, so the presenter refills the grid and a new item listener
        // replaces the previous one each time.
        presenter.initPopGrid();
        /*部署 Pop 窗口 - item 监听*/
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                /*使悬浮按钮不可见*/
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索点击事件
     */
    private void onSearchClick() {
        /*统计*/
        g.a(activity, "linear_click_index_to_search", "index_to_search");
        /*关闭弹窗*/
        togglePopWindow(false);
        /*跳转*/
        presenter.toSearch();
    }

    /**
     * 获取当前 Fragment 对象实例 - 相当于构造函数封装一层
     *
     * @return 当前 Fragment 对象实例
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored in the fragment's arguments under the key "tag".
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 弹窗控制
     *
     * @param popOpen true - open; false - dismiss;
     */
    private static void togglePopWindow(boolean popOpen) {
        // Opening always runs. Closing does nothing unless the popup is shown, so repeated close
        // calls from search, push or key handling have no effect.
        if (popOpen) {
            // The previous rotation is reset and a fresh one is loaded, so the arrow animation
            // restarts on each open.
            rotateDeployAnim.reset();
            rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            //弹窗状态标志位
            popState = 1;
        } else {
            if (layoutTodayPop.isShown()) {
                rotateDeployAnim.reset();
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateDeployAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid's dismiss animation ends, so the grid
                // stays visible while it animates out. The chosen-type label is hidden as soon as
                // that animation starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // viewPopClose is made clickable again once the popup is gone.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                //弹窗状态标志位
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        /*可见状态通知*/
        if (callback != null) {
            // The listener is told the page became hidden only if one has been set.
            callback.onVisibilityChanged(false);
        }
        if (isPrepared) {
            Logger.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initView() {
        /*加载 Tab 布局*/
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //Presenter 初始化
        presenter.initTitle();
        presenter.loadPageData();
        presenter.initFloatView();
        presenter.initWebEffects();
        // Search clicks go through this fragment's onClick, which dispatches on the view id.
        linearTitleSearchRec.setOnClickListener(this);
        //Tab 类型 - 部署弹窗控制
        popState = 0;//默认为关闭状态
        /*弹窗关闭 - 事件*/
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping viewPopClose closes the popup.
                togglePopWindow(false);
            }
        });
        /*打开/关闭弹窗*/
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is loaded and attached to the arrow without being started, so
                // togglePopWindow always finds a non-null animation to reset when opening.
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateDeployAnim);
                // Example: the first tap sees popState 0, binds the grid and opens the popup, and
                // togglePopWindow sets popState to 1. The next tap then closes the popup and makes
                // the pager non-focusable.
                if (popState == 0) {
                    bindPopGrid();
                    togglePopWindow(true);
                } else if (popState == 1) {
                    togglePopWindow(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        //WebView 背景透明色
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The web view gets a transparent background and a chrome client that keeps a reference to
        // this fragment.
        web_wg_index_effects.setWebChromeClient(new TodayWebChromeClient(this));
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // Each call replaces the shared static presenter, so the most recent fragment instance
        // receives all presenter work.
        presenter = new TodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @Bind fields against the view the base class returns. Those fields
        // are null before this line and again after onDestroyView.
        ButterKnife.bind(this, view);
        Logger.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * 获取 Logo Layout
     *
     * @return 包含 Logo 的线性布局
     */
    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        /*可见状态通知*/
        if (callback != null) {
            callback.onVisibilityChanged(true);
        }

    }

    /**
     * 获取热搜描述
     */
    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    /**
     * 初始化布局view
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in rootView, and every static view below is looked up in it. A
        // newer fragment's initViews therefore overwrites the references left by an older one.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        //控件初始化
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        //Tab 类型部署弹窗 - 控件
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        //悬浮
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        /*各种按钮*/
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the @Bind fields, while the static views keep their references.
        ButterKnife.unbind(this);
        // Stores "-1" as the binding cid, so a later push jump matches no category unless one has
        // cid -1, and lands on page 0.
        PreferenceStore.setBindingCid(activity.getApplicationContext(), "-1");//重置本地存储 Cid
        pushPending = false;
        Logger.log("IndexTodayNewsFragment_onDestroyView---->");
    }


    /**
     * 获取该 Fragment
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * 获取 Pop - GridView
     */
    @Override
    public GridView getPopGrid() {
        return gridTodayDeployPop;
    }

    /**
     * 获取 FloatCloseLayout
     */
    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * 获取广告大图
     */
    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    /**
     * 获取分割线指示
     */
    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /*可见性 callback*/
    private VisibilityListener callback;

    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public void onClick(View v) {
        // Only the search row has a case; clicks from any other view fall through to the default
        // and are ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_rec://搜索
                //执行点击事件
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Return the ViewPager
     */
    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, so every instance reports the most recently inflated one.
        return viewPager;
    }

    /**
     * Return the CustomTabLayout
     */
    @Override
    public CustomTabLayout getTabLayout() {
        // Returns null until initView has inflated the tab strip.
        return customTabLayout;
    }

    /**
     * Return the error_reload LinearLayout
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Return 悬浮按钮
     */
    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }
}
