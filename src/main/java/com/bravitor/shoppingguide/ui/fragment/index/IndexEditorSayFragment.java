/*
 * Shows a page in a web view with pull-to-refresh, driven by EditorSayPresenterImpl. initPresenter
 * creates the presenter and initView finds the web view. initData sets the title, registers the
 * refresh listener and asks the presenter to load data and set up the web view, and the presenter
 * can reach the views through the EditorSayView getters. Presenter, web view, container layout and
 * title view are static, so newInstance and the static handleKeyEvent work on whichever values
 * were set last. Page pause and resume also pause and resume the web view and report to
 * StatService.
 */
package com.bravitor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app15298.R;
import com.bravitor.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.bravitor.shoppingguide.ui.fragment.base.BaseFragment;
import com.bravitor.shoppingguide.ui.fragment.view.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, EditorSayView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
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
     * Set by newInstance rather than from this fragment's layout; each call replaces it for every
     * instance.
     */
    private static LinearLayout containerLayout;

    /**
     * Static so that handleKeyEvent can reach it; null until initPresenter runs, after which the
     * latest instance's presenter is the one used.
     */
    private static EditorSayPresenter presenter;

    private static TextView titleView;

    /**
     * Set in initView; the page pause and resume hooks skip the web view while this is null.
     */
    static AdvancedWebView webView;


    /**
     * 创建实例并保存外部传入的布局容器和标题控件
     */
    public static IndexEditorSayFragment newInstance(String tag, LinearLayout layout, TextView textView) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        // Only tag goes into the arguments; layout and textView are kept in static fields outside
        // them.
        containerLayout = layout;
        titleView = textView;
        return fragment;
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        if (isPageVisible) {
            // The end event is sent only while the page counts as visible, but the web view is
            // paused either way.
            StatService.onPageEnd(getActivity().getApplicationContext(), "小编说");// 百度统计
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onLazyLoad() {
        if (!isPrepared) {
            return;
        }

        if (!isViewInitialized) {
        }
    }

    @Override
    protected void initData() {
        // 初始化标题栏
        tvWebTitle.setText("小编说");

        // 下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // presenter was created by initPresenter, which must have run before this point.
        presenter.loadData();

        presenter.initWebView();

    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    /**
     * 监听键盘事件
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Needs initPresenter to have run on some instance; the result is whatever the presenter
        // returns.
        return presenter.handleKeyEvent(keyCode, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) contentView.findViewById(R.id.swipe_target);
        isViewInitialized = true;
        // onLazyLoad, called right after, only returns early when isPrepared is false.
        onLazyLoad();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新时重新加载
        presenter.reload();
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    protected void onPageResume() {
        super.onPageResume();
        // The start event is sent on every resume, before the web view resumes.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");//百度统计
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }
}
