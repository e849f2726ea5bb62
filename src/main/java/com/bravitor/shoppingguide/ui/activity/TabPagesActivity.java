package com.bravitor.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * A screen of pages under a row of tabs: a tab's click shows its page, made the first time.
 */
abstract class TabPagesActivity extends FragmentActivity implements View.OnClickListener {

    int currentPage = -1;

    abstract int[] tabIds();

    abstract int containerId();

    abstract Fragment newPage(int page);

    /** Shows the page, adding it the first time; the others are hidden. */
    void showPage(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabIds().length; i++) {
            Fragment fragment = fm.findFragmentByTag("page" + i);
            if (i == page && fragment == null) {
                transaction.add(containerId(), newPage(i), "page" + i);
            } else if (i == page) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            findViewById(tabIds()[i]).setSelected(i == page);
            findViewById(tabIds()[i]).setOnClickListener(this);
        }
        transaction.commit();
        currentPage = page;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds().length; i++) {
            if (tabIds()[i] == v.getId() && i != currentPage) {
                showPage(i);
            }
        }
    }
}
