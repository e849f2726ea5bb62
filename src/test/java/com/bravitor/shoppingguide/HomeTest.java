/*
 * Exercises the home tab, fragment "page0". startHome builds the activity and waits until the
 * pager has its five pages, and page(position) finds a page's fragment by the tag
 * FragmentPagerAdapter gives it, then waits for its goods. The tests cover the tabs and search
 * hint, list order and the float counter, the category pop, pushed categories, the search row, the
 * float ad and recovery from a failed load. Several of them check logged statistics through
 * ShadowLog.
 */
package com.bravitor.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.bravitor.shoppingguide.ui.activity.SearchActivity;
import com.bravitor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app15298.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private IndexActivity activity;
    private ViewPager pager;

    private void startHome(Intent intent) {
        activity = startIndex(intent);
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Five pages, one per tab title asserted in startShowsTheCategoriesAsTabsAndPages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
    }

    /** The view of the home pager's page at the position, once its goods are in. */
    private View page(int position) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("page0");
        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        // The page view exists before its list loads, so the wait also needs at least one goods
        // title.
        waitFor(() -> page.getView() != null && goods(page.getView()).size() > 0);
        return page.getView();
    }

    @Test
    public void startShowsTheCategoriesAsTabsAndPages() {
        startHome(new Intent());
        assertEquals(Arrays.asList("今日上新", "女装", "美食", "数码", "居家"), texts(activity.findViewById(R.id.custom_smart_text_tab)));
        assertEquals("热搜：羽绒服", texts(activity.findViewById(R.id.linear_title_search_rec)).get(0));
        assertTrue(ShadowLog.getLogsForTag("StatService").stream().anyMatch(log -> log.msg.equals("onPageStart 首页")));
    }

    @Test
    @Config(qualifiers = "w480dp-h640dp-mdpi")
    public void newArrivalsListTheNewGoodsAndTheFloatButtonCounts() {
        startHome(new Intent());
        View arrivals = page(0);
        assertEquals(Arrays.asList("纯棉宽松卫衣", "羊毛围巾", "手工牛轧糖", "蓝牙耳机", "手机支架", "加厚毛巾"), goods(arrivals));
        // Scrolling the list 400 px down brings up the float button, whose texts then read 6, /, 6
        // with six goods in the list.
        arrivals.findViewById(R.id.swipe_target).scrollBy(0, 400);
        waitFor(() -> activity.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("6", "/", "6", "顶部"), texts(activity.findViewById(R.id.relative_float_btn)));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) arrivals.findViewById(R.id.swipeToLoadLayout);
        // A manual refresh must end by itself once the reload is answered; a refresh that never
        // stops fails the wait after 10 s.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void aCategoryPageListsItsGoodsInTheOrderPicked() {
        startHome(new Intent());
        pager.setCurrentItem(1);
        View women = page(1);
        assertEquals(Arrays.asList("纯棉宽松卫衣", "高腰阔腿牛仔裤", "羊毛围巾"), goods(women));
        ((android.view.ViewGroup) women.findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        // Child 3 of the order bar re-sorts the list. The reload is asynchronous, so the test
        // waits for the new first title before reading the whole order.
        waitFor(() -> goods(women).get(0).equals("羊毛围巾"));
        assertEquals(Arrays.asList("羊毛围巾", "纯棉宽松卫衣", "高腰阔腿牛仔裤"), goods(women));
    }

    @Test
    public void thePopSwitchesPageAndBackClosesIt() {
        startHome(new Intent());
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // Picking grid item 3 moves the pager to page 3 and hides the float button.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_float_btn).getVisibility());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the pop reopened, back is consumed by closing it; once the pop is closed, the
        // fragment's static back handler returns false.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> pop.getVisibility() == View.GONE);
        assertFalse(IndexTodayNewsFragment.onKeyBack(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void aPushedCategoryOpensItsPage() {
        // The extra cid "3" selects page 3 and clears the push flag; an unknown cid such as "99"
        // leaves the pager on page 0.
        startHome(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "3"));
        waitFor(() -> pager.getCurrentItem() == 3);
        assertFalse(IndexActivity.isFromPush);
        // startHome builds a fresh activity and reassigns the fields, so the second intent is
        // handled from scratch.
        startHome(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "99"));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theSearchRowOpensTheSearchScreen() {
        startHome(new Intent());
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("StatSdk").stream().anyMatch(log -> log.msg.equals("event linear_click_index_to_search index_to_search")));
    }

    @Test
    public void theFloatAdShowsOpensItsLinkAndCloses() {
        startHome(new Intent());
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        waitFor(() -> floatAd.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.image_float_index_ad).performClick();
        assertEquals("https://ad.example/winter", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatAd.getVisibility());
        assertEquals(server.baseUrl() + "effects.html", shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_wg_index_effects)).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        breakServer();
        activity = startIndex(new Intent());
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        restartServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // pager is still unset here, because this test does not go through startHome.
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
    }
}
