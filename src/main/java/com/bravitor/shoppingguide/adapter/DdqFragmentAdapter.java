/*
 * Backs the rush-round pager. Each page is a new IndexDdqListFragment built from the round at its
 * position, and each tab title is that round's round_show label.
 */
package com.bravitor.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bravitor.shoppingguide.model.RushBuyRoundBean;
import com.bravitor.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * One page of goods per rush round.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {

    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setRounds(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the notifyDataSetChanged in setRounds drop
        // all pages and rebuild them through getItem. Each page then gets its round from the new
        // list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
