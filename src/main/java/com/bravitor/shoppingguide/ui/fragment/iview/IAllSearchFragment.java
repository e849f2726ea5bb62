/*
 * Declares what the search-all page exposes: its keyword box and text view, the right-icon and
 * background rows, the host activity, the current keyword and searchKeyword to run a search for a
 * given keyword.
 */
package com.bravitor.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravitor.shoppingguide.ui.widget.CleanableEditText;

public interface IAllSearchFragment {

    LinearLayout getLinearRightIconSearchAll();

    CleanableEditText getEdtSearchKeyword();

    TextView getTvSearchKeyword();

    Activity getHostActivity();

    LinearLayout getLinearSearchTvBac();

    String getKeyword();

    void searchKeyword(String keyword);
}
