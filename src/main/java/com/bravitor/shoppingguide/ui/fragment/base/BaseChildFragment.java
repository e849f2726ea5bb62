package com.bravitor.shoppingguide.ui.fragment.base;

/**
 * Base of the pages that sit in a parent page's pager. A child sets its list up in
 * initRecyclerView, which by default is its initData; initData is public so that the parent can
 * have a child load again.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /** True while a child is shown for the first time. */
    protected boolean isFirstLoad = true;
    protected boolean isViewVisible;

    @Override
    protected void setUpViews() {
        initViews();
        initView();
        initRecyclerView();
    }

    protected void initRecyclerView() {
        initData();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onVisible() {
        isFirstLoad = !hasShown;
        isViewVisible = true;
    }

    @Override
    protected void onInvisible() {
        isViewVisible = false;
    }

    @Override
    protected void onLazyLoad() {
        lazyInitData();
        onReady();
    }

    protected void lazyInitData() {
    }

    public void onReady() {
    }
}
