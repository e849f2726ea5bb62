/*
 * Builds the search screen on TabPagesActivity's tab pages. onCreate sets the layout, gives the
 * result list a vertical list manager and shows page 0. tabIds, containerId and newPage tell the
 * base class which views are the tabs, where pages go and how each page is made when it is first
 * shown.
 */
package com.bravitor.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bravitor.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.bravitor.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.dataoke.shoppingguide.app15298.R;

/**
 * The search screen: the search (DtkSearchFragment) and the search all (AllSearchFragment) under
 * two tabs, over the list of goods found (recycler_search_result), which the searches fill.
 */
public class SearchActivity extends TabPagesActivity {

    /**
     * The tab at index i opens page i, so this order must match newPage.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_search_dtk, R.id.tv_tab_search_all};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((RecyclerView) findViewById(R.id.recycler_search_result)).setLayoutManager(new LinearLayoutManager(this));
        // This must come after setContentView, because showPage finds the tabs and the container
        // by id.
        showPage(0);
    }

    @Override
    int[] tabIds() {
        return TAB_IDS;
    }

    @Override
    int containerId() {
        return R.id.frame_search_container;
    }

    @Override
    Fragment newPage(int page) {
        // Any page number other than 0 gives the search-all page.
        return page == 0 ? DtkSearchFragment.newInstance("search_dtk") : AllSearchFragment.newInstance("search_all");
    }
}
