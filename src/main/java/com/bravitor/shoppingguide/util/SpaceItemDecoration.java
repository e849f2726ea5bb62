package com.bravitor.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between list items. LIST (10010) puts the space under each item; the other types are grids,
 * which get half the space on each side as well.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int LIST = 10010;

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.space = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = Math.round(space * view.getResources().getDisplayMetrics().density);
        int side = type == LIST ? 0 : px / 2;
        outRect.set(side, 0, side, px);
    }
}
