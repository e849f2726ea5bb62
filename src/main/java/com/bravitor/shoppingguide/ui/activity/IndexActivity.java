/*
 * Hosts the five index pages on top of TabPagesActivity. It supplies the tab ids, the container
 * and a factory that builds the page for each index, in the order of TAB_IDS. onCreate stores a
 * pushed category id in PreferenceStore and raises the static isFromPush flag before page 0 is
 * shown, so the home page finds them when it is built. showPage is extended to show the title view
 * only on the editor page. onKeyDown offers back first to the static handler of the page in view.
 */
package com.bravitor.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravitor.shoppingguide.data.prefs.PreferenceStore;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bravitor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app15298.R;

/**
 * The start: the index pages (home, rush rounds, 9.9, half-price rush, editor's page) under a row
 * of tabs. A launch with a pushed category id (EXTRA_PUSH_CID) opens that category on the home page.
 */
public class IndexActivity extends TabPagesActivity {

    /**
     * Intent extra key for the pushed category id; a launch without it leaves isFromPush
     * unchanged.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";

    /** Set by a launch from a push; the home page clears it once it has opened the category. */
    public static boolean isFromPush = false;

    /**
     * Index i of this array is the tab for page i in newPage, so the order of ids and the switch
     * cases must match.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_today, R.id.tv_tab_ddq, R.id.tv_tab_nine, R.id.tv_tab_every, R.id.tv_tab_editor};
    /**
     * Index of tv_tab_editor in TAB_IDS; it is built by the default branch of newPage.
     */
    private static final int EDITOR_PAGE = 4;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The title view must be found before showPage(0), which sets its visibility.
        titleView = (TextView) findViewById(R.id.tv_index_title);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushCid != null) {
            // The id is stored and the flag raised before showPage(0) creates the home page.
            PreferenceStore.setBindingCid(this, pushCid);
            isFromPush = true;
        }
        showPage(0);
    }

    @Override
    int[] tabIds() {
        return TAB_IDS;
    }

    @Override
    int containerId() {
        return R.id.frame_index_container;
    }

    @Override
    Fragment newPage(int page) {
        switch (page) {
            case 0:
                return IndexTodayNewsFragment.newInstance("tab_today");
            case 1:
                return IndexDdqFragment.newInstance("tab_ddq");
            case 2:
                return new IndexNineNineFragment();
            case 3:
                return EveryRushFragment.newInstance("tab_every", ApiClient.baseUrl(ApiClient.BASE_URL) + "every_banner.png");
            default:
                // The default branch serves index 4 and any index above 3. It hands the page the
                // root layout and the title view.
                return IndexEditorSayFragment.newInstance("tab_editor", (LinearLayout) findViewById(R.id.linear_index_base), titleView);
        }
    }

    @Override
    void showPage(int page) {
        super.showPage(page);
        // The title view shows only on the editor page and hides on all others.
        titleView.setVisibility(page == EDITOR_PAGE ? View.VISIBLE : View.GONE);
    }

    /** Back goes to the current page's handler first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Page 0 asks IndexTodayNewsFragment.onKeyBack, page 1 asks
            // IndexDdqFragment.isNotBackKey, and page 4 asks
            // IndexEditorSayFragment.handleKeyEvent. Pages 2 and 3 never consume back here.
            boolean handled = currentPage == 0 ? IndexTodayNewsFragment.onKeyBack(keyCode, event)
                    : currentPage == 1 ? IndexDdqFragment.isNotBackKey(keyCode, event)
                    : currentPage == EDITOR_PAGE && IndexEditorSayFragment.handleKeyEvent(keyCode, event);
            if (handled) {
                return true;
            }
        }
        // Back presses no page consumed, and all other keys, go to the base activity.
        return super.onKeyDown(keyCode, event);
    }
}
