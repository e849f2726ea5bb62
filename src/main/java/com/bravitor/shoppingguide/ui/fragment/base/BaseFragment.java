package com.bravitor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's pages. A page inflates its layout in one of the inflate hooks (into rootView or
 * contentView), sets its bound views up in one of the set-up hooks once the view exists, and hears
 * through onVisible/onInvisible and the page hooks when it is shown to the user: a page counts as
 * shown while its view exists, its user-visible hint is set (pager pages) and it is not hidden.
 */
public abstract class BaseFragment extends Fragment {

    /** The host of the page attached or resumed last; static so the pages' static helpers reach it. */
    protected static Activity activity;
    protected static Context context;
    protected Activity mActivity;

    /** The page's layout, set by its inflate hook. */
    protected View rootView;
    protected View contentView;

    /** Set once the page's views are set up. */
    protected boolean isPrepared;
    protected boolean isViewCreated;
    protected boolean viewInitialized;
    protected boolean isViewInitialized;

    /** True while the page is shown. */
    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean visibleToUser;
    protected boolean isPageVisible;

    /** True once the page has been shown. */
    protected boolean hasShown;
    /** True from onPageStart until the page is hidden again. */
    protected boolean isPageStarted;
    /** True between onStart and onStop. */
    protected boolean pageStarted;

    private boolean shown;

    public void initPresenter() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = mActivity = getActivity();
        BaseFragment.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        return rootView != null ? rootView : contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
        isPrepared = true;
        onStartLoad();
        updateVisibility();
    }

    /** Runs the set-up hooks; the subclasses' bound views are there by now. */
    protected void setUpViews() {
        initViews();
        initView();
        initData();
        initEvents();
        setupTabs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        pageStarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
        if (shown) {
            onPageResume();
        }
    }

    @Override
    public void onPause() {
        if (shown) {
            onPagePause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        onPageStop();
        pageStarted = false;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        setShown(false);
        super.onDestroyView();
    }

    private void updateVisibility() {
        setShown(getView() != null && getUserVisibleHint() && !isHidden());
    }

    private void setShown(boolean visible) {
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            isVisible = isVisibleToUser = visibleToUser = isPageVisible = true;
            if (!hasShown) {
                onFirstVisible();
            }
            onVisible();
            hasShown = true;
            onPageStart();
            isPageStarted = true;
            if (isResumed()) {
                onPageResume();
            }
            lazyLoad();
            onLazyLoad();
            onLoadData();
        } else {
            onInvisible();
            onPageEnd();
            if (isResumed()) {
                onPagePause();
            }
            isVisible = isVisibleToUser = visibleToUser = isPageVisible = isPageStarted = false;
        }
    }

    // Inflate hooks: one of them sets rootView or contentView.
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // Set-up hooks, run once the view exists.
    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvents() {
    }

    protected void setupTabs() {
    }

    /** Runs after the set-up hooks. */
    public void onStartLoad() {
    }

    // Shown / hidden.
    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }

    /** While shown: when the page is shown or resumed, and when it is paused or hidden. */
    protected void onPageResume() {
    }

    protected void onPagePause() {
    }

    /** At onStop. */
    protected void onPageStop() {
    }

    // Loading, each time the page is shown.
    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    public void onLoadData() {
    }
}
