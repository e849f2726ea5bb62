package com.bravitor.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravitor.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.bravitor.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.dataoke.shoppingguide.app15298.R;

/**
 * The search screen: the search (DtkSearchFragment) and the search all (AllSearchFragment) under
 * two tabs, over the list of goods found (recycler_search_result), which the searches fill.
 */
public class SearchActivity extends FragmentActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.tv_tab_search_dtk, R.id.tv_tab_search_all};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((RecyclerView) findViewById(R.id.recycler_search_result)).setLayoutManager(new LinearLayoutManager(this));
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showPage(0);
    }

    /** Shows the page, adding it the first time; the other is hidden. */
    private void showPage(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("search" + i);
            if (i == page && fragment == null) {
                transaction.add(R.id.frame_search_container, i == 0 ? DtkSearchFragment.newInstance("search_dtk") : AllSearchFragment.newInstance("search_all"), "search" + i);
            } else if (i == page) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            findViewById(TAB_IDS[i]).setSelected(i == page);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        showPage(v.getId() == R.id.tv_tab_search_dtk ? 0 : 1);
    }
}
