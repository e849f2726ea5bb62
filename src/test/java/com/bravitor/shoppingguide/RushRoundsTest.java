/*
 * Covers the rush-rounds tab ("page1"). openRounds switches to it and keeps its pager, and round()
 * finds a round's page by the round name its fragment holds, not by its position. The tests check
 * that the rounds become four tabs and pages and that a failed load recovers on reload.
 */
package com.bravitor.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.bravitor.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.dataoke.shoppingguide.app15298.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class RushRoundsTest extends AppTest {

    private IndexActivity activity;
    private ViewPager pager;

    private void openRounds() {
        activity = startIndex(new Intent());
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_title_rush_buy) != null);
        pager = (ViewPager) activity.getSupportFragmentManager().findFragmentByTag("page1").getView().findViewById(R.id.viewpager);
    }

    /** The view of the round's page. */
    private View round(String round) {
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("page1").getChildFragmentManager().getFragments()) {
            // Null entries in the fragment list are skipped; every other child is cast as a round
            // page.
            if (page != null && ((IndexDdqListFragment) page).getRushBuyRound().getRound().equals(round)) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void roundsBecomeTabsAndPagesOfTheirGoods() {
        openRounds();
        // Four rounds give four tabs, titled 10:00 to 16:00, and round "10" lists five goods.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        View rounds = activity.findViewById(R.id.custom_smart_text_tab_rush_hour);
        assertEquals(Arrays.asList("10:00", "12:00", "14:00", "16:00"), texts(rounds));
        waitFor(() -> round("10") != null && goods(round("10")).size() > 0);
        assertEquals(Arrays.asList("纯棉宽松卫衣", "羊毛围巾", "坚果礼盒1kg", "快充数据线", "加厚毛巾"), goods(round("10")));
        ((android.view.ViewGroup) ((android.view.ViewGroup) rounds).getChildAt(0)).getChildAt(3).performClick();
        // Clicking the fourth tab opens the 16:00 page, which has no goods, so its empty layout
        // shows.
        waitFor(() -> round("16") != null && round("16").findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadAsksAgain() throws Exception {
        breakServer();
        openRounds();
        View error = activity.getSupportFragmentManager().findFragmentByTag("page1").getView().findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        restartServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // pager was taken before the failure and is reused, so that same pager must get its four
        // pages after the reload.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }
}
