/*
 * Builds one equal-width text option per name in NAMES and keeps the index that is picked. A click
 * recolours the options and passes that index, as a string, to the listener set through
 * setOnOrderChangeListener.
 */
package com.bravitor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app15298.R;

/**
 * The order bar over a goods list: 综合, 最新, 销量, 价格. Picking one tells the listener its
 * order: "0" as given, "1" newest first, "2" best selling first, "3" cheapest first.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private static final String[] NAMES = {"综合", "最新", "销量", "价格"};

    private OnOrderChangeListener listener;
    /**
     * Index into NAMES, from 0 to 3.
     */
    private int order;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(NAMES[i]);
            option.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            option.setPadding(0, 20, 0, 20);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    // Fires on every click, even when the option picked is already the current
                    // one.
                    if (listener != null) {
                        listener.onOrderChange(getOrder());
                    }
                }
            });
            // Zero width with weight 1 splits the bar's width evenly across the four options.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Starts on the first option; no listener can have been set yet, so nothing is told.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return String.valueOf(order);
    }

    private void select(int index) {
        order = index;
        // Casts every child to TextView, which holds as long as the constructor is the only place
        // that adds children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.color_text_selected : R.color.color_text_normal));
        }
    }
}
