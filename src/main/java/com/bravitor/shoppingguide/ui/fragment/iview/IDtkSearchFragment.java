/*
 * Declares what the DtkSearchFragment page exposes: its keyword box and text view, the
 * related-word list in its own layout, the hot, history and category tag flows with their rows,
 * and the clear-history row. It also exposes the host activity, an Intent, the current keyword and
 * searchKeyword, which runs a search for the keyword passed in.
 */
package com.bravitor.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravitor.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface IDtkSearchFragment {

    LinearLayout getLinearRightIconSearch();

    CleanableEditText getEdtSearchKeyword();

    RelativeLayout getLayoutSearchWordRelative();

    TextView getTvSearchKeyword();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearHotList();

    TagFlowLayout getFlowlayoutSearchHot();

    LinearLayout getLinearClearHistory();

    LinearLayout getLinearHistoryList();

    LinearLayout getLinearCategoryList();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearSearchTvBac();

    TagFlowLayout getFlowlayoutSearchCategory();

    Activity getHostActivity();

    Intent getIntent();

    String getKeyword();

    void searchKeyword(String keyword);
}
