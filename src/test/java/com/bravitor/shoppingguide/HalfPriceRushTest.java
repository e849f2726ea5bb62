/*
 * Checks the half-price tab, fragment "page3", whose pager holds an ongoing list and an upcoming
 * list. open() starts the home screen, switches to the tab and waits for an exact row count in one
 * list. The tests then read row texts, click rows, or reach the list fragments' timer fields by
 * reflection through timers() and field(). Countdowns are frozen by a Robolectric property set
 * before each test, and the RxJava hooks that one test changes are reset after each.
 */
package com.bravitor.shoppingguide;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.stub.ApiServer;
import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.bravitor.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120;
import com.bravitor.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;
import com.bravitor.shoppingguide.util.time.TimeUtil;
import com.dataoke.shoppingguide.app15298.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The half-price tab against the sample data (now 2026-12-16 12:00:00): on now e1 (10:00, 4 h) and
 * e2 (11:30:15, 2 h), to come e3 (14:00) and e4 (16:20:30). The countdowns are held still
 * (Robolectric's CountDownTimer stand-in), so each row shows the time left as computed on loading.
 */
public class HalfPriceRushTest extends AppTest {

    private IndexActivity activity;
    private View page;

    @Before
    public void holdTimers() {
        System.setProperty("robolectric.useRealCountDownTimer", "false");
    }

    @After
    public void releaseTimers() {
        System.clearProperty("robolectric.useRealCountDownTimer");
        // Undoes the IO scheduler swap made in twoAnswersInFlightLeaveOneCountdownPerRow, so later
        // tests run their calls on background threads again.
        RxJavaHooks.reset();
    }

    private RecyclerView open(int list, int rows) {
        activity = startIndex(new Intent());
        activity.findViewById(R.id.tv_tab_every).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("page3").getView() != null);
        page = activity.getSupportFragmentManager().findFragmentByTag("page3").getView();
        // Waits for an exact child count, so the list is fully bound before its texts are read; a
        // count that never matches fails after 10 s.
        waitFor(() -> page.findViewById(list) != null && ((RecyclerView) page.findViewById(list)).getChildCount() == rows);
        return (RecyclerView) page.findViewById(list);
    }

    @Test
    public void ongoingItemsShowTheTimeLeftUntilTheirRushEnds() {
        // Each ongoing row shows its start plus its length minus now. e1 ends at 10:00 + 4 h =
        // 14:00, two hours after 12:00, giving 02:00:00; e2 ends at 11:30:15 + 2 h = 13:30:15,
        // giving 01:30:15.
        assertEquals(Arrays.asList("电动牙刷 半价", "¥59.5", "02:00:00", "保温杯 半价", "¥39.5", "01:30:15"),
                texts(open(R.id.swipe_target, 2)));
    }

    @Test
    public void upcomingItemsShowTheTimeLeftUntilTheyStart() {
        // Upcoming rows count down to their start: 14:00 − 12:00 = 02:00:00 and 16:20:30 − 12:00 =
        // 04:20:30.
        assertEquals(Arrays.asList("羽绒马甲 半价", "¥99.5", "02:00:00", "空气炸锅 半价", "¥149.5", "04:20:30"),
                texts(open(R.id.recycler_every_rush_ready, 2)));
    }

    @Test
    public void anEmptyOngoingListSwitchesToTheUpcomingPage() throws Exception {
        server.stop();
        File data = File.createTempFile("every", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), new String(Files.readAllBytes(new File("stubs/server/sample-data.json").toPath()), "UTF-8")
                .replace("\"2026-12-16 12:00:00\"", "\"2026-12-16 07:00:00\"").getBytes("UTF-8"));
        server = ApiServer.start(data);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        open(R.id.recycler_every_rush_ready, 5);
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_every_rushing);
        // With nothing ongoing, the pager moves itself to the upcoming page and that tab's title
        // takes the selected colour.
        waitFor(() -> pager.getCurrentItem() == 1);
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        assertEquals(selected, ((TextView) page.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void clickingAnOngoingItemOpensItsUrl() {
        // Row 1 is e2, the second ongoing item, so its own URL is the one opened for a result.
        open(R.id.swipe_target, 2).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        assertEquals("https://item.example/e2", shadow.peekNextStartedActivityForResult().intent.getDataString());
        assertEquals(30000, shadow.peekNextStartedActivityForResult().requestCode);
    }

    /** The list's timers: the ongoing page's own, or the upcoming pages' shared ones. */
    private List<?> timers(Class<?> list) throws Exception {
        Fragment every = activity.getSupportFragmentManager().findFragmentByTag("page3");
        Object owner = null;
        for (Fragment child : every.getChildFragmentManager().getFragments()) {
            owner = list.isInstance(child) ? child : owner;
        }
        return (List<?>) field(list, owner, list == EveryRushListIngFragment1120.class ? "countDownTimers" : "countdownTimerList");
    }

    /**
     * Reads a declared field of exactly this class, private or not; with a null owner only a
     * static field can be read.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void twoAnswersInFlightLeaveOneCountdownPerRow() throws Exception {
        // The calls run at once, so both answers wait on the main looper together.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        open(R.id.recycler_every_rush_ready, 2);
        OnRefreshListener every = (OnRefreshListener) activity.getSupportFragmentManager().findFragmentByTag("page3");
        // Two refreshes on the ongoing page, then two more after switching to the upcoming page;
        // all their answers wait on the main looper until the single idle below.
        every.onRefresh();
        every.onRefresh();
        ((ViewPager) page.findViewById(R.id.vp_every_rushing)).setCurrentItem(1);
        every.onRefresh();
        every.onRefresh();
        shadowOf(getMainLooper()).idle();
        // However many answers arrive, each list must end with one timer per row, two each, not
        // one set per answer.
        assertEquals(2, timers(EveryRushListIngFragment1120.class).size());
        assertEquals(2, timers(EveryRushListReadyFragment1120.class).size());
    }

    @Test
    public void leavingThePageStopsItsCountdownsAndLetsItsViewsGo() throws Exception {
        open(R.id.recycler_every_rush_ready, 2);
        waitFor(() -> timers(EveryRushListIngFragment1120.class).size() == 2);
        List<Object> running = new ArrayList<>(timers(EveryRushListIngFragment1120.class));
        running.addAll(timers(EveryRushListReadyFragment1120.class));
        // commitNow removes the tab synchronously, so its teardown has finished before the timers
        // are checked.
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentByTag("page3")).commitNow();
        for (Object timer : running) {
            assertFalse(shadowOf((CountDownTimer) timer).hasStarted());
        }
        for (String name : new String[]{"rootView", "recyclerView", "floatTopLayout", "adapter"}) {
            // A null owner works only for static fields, so these are the upcoming class's static
            // references, and each must be cleared when the page goes.
            assertNull(name, field(EveryRushListReadyFragment1120.class, null, name));
        }
    }

    @Test
    public void startTimesAreBeijingTimeAndRushLengthsHours() {
        // The sample's current time, read as GMT+08:00, must give this count of seconds since
        // 1970; a rush length of 4 hours is 4 × 3600 = 14400 seconds.
        assertEquals(1797393600L, TimeUtil.toTimestamp("2026-12-16 12:00:00"));
        assertEquals(4 * 3600L, TimeUtil.sortToSeconds("4"));
    }
}
