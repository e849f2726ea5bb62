/*
 * Covers the 9.9 tab ("page2") and the editor's tab ("page4"). open() starts the home screen,
 * clicks a tab and waits for that tab's fragment view. ninePage() looks a 9.9 page up by its pager
 * tag on every call, so calls made inside waits see the current fragment. The editor tests drive
 * the WebView through ShadowWebView and call its client callbacks by hand.
 */
package com.bravitor.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app15298.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NineNineEditorTest extends AppTest {

    private IndexActivity activity;

    private View open(int tab, String tag) {
        activity = startIndex(new Intent());
        activity.findViewById(tab).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The 9.9 page of the tab at the position. */
    private View ninePage(int position) {
        Fragment nine = activity.getSupportFragmentManager().findFragmentByTag("page2");
        return nine.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    @Test
    public void aNinePageListsItsTagsGoodsInTheOrderPicked() {
        View nine = open(R.id.tv_tab_nine, "page2");
        assertEquals(Arrays.asList("9.9包邮", "19.9特惠"), texts(nine.findViewById(R.id.custom_smart_text_tab)));
        // Waits for the first 9.9 page's four goods before checking their order.
        waitFor(() -> goods(ninePage(0)).size() == 4);
        assertEquals(Arrays.asList("羊毛围巾", "手工牛轧糖", "快充数据线", "加厚毛巾"), goods(ninePage(0)));
        ((ViewGroup) ninePage(0).findViewById(R.id.order_view_nine_nine_list)).getChildAt(2).performClick();
        // Child 2 of the order bar reorders the list; the first title changes only after the new
        // answer arrives.
        waitFor(() -> goods(ninePage(0)).get(0).equals("快充数据线"));
        assertEquals(Arrays.asList("快充数据线", "手工牛轧糖", "加厚毛巾", "羊毛围巾"), goods(ninePage(0)));
    }

    @Test
    public void aFailedListLoadShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        breakServer();
        open(R.id.tv_tab_nine, "page2");
        // The error layout is looked up inside the first 9.9 page, not in the tab's own view.
        View error = ninePage(0).findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        restartServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> goods(ninePage(0)).size() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theEditorsPageLoadsShowsItsTitleAndBackWalksItsHistory() {
        View editor = open(R.id.tv_tab_editor, "page4");
        WebView web = (WebView) editor.findViewById(R.id.swipe_target);
        ShadowWebView shadow = shadowOf(web);
        waitFor(() -> shadow.getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "editor.html", shadow.getLastLoadedUrl());
        View progress = editor.findViewById(R.id.progress_webview_editor_say);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The progress bar stays visible until onPageFinished is called, which the test does by
        // hand.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        // A received page title is copied into the activity's title bar.
        shadow.getWebChromeClient().onReceivedTitle(web, "小编推荐：冬季好物");
        assertEquals("小编推荐：冬季好物", ((TextView) activity.findViewById(R.id.tv_index_title)).getText().toString());
        // Two history entries let back go back once. The second back press then finds nothing to
        // go back to, so the count stays 1.
        shadow.pushEntryToHistory(server.baseUrl() + "editor.html");
        shadow.pushEntryToHistory(server.baseUrl() + "editor2.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void aFailedEditorLoadShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        breakServer();
        View editor = open(R.id.tv_tab_editor, "page4");
        View error = editor.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        restartServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // Reload must make the WebView load again, which shows up as a recorded last URL.
        waitFor(() -> shadowOf((WebView) editor.findViewById(R.id.swipe_target)).getLastLoadedUrl() != null);
        assertEquals(View.GONE, error.getVisibility());
    }
}
