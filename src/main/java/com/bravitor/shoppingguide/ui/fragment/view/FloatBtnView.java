package com.bravitor.shoppingguide.ui.fragment.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A goods list's float button: the button, its number row, the current and total numbers and its
 * back-to-top row. A list without one returns null for each.
 */
public interface FloatBtnView {

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();
}
