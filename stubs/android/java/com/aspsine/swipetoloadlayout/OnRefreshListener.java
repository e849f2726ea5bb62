// Stand-in for the SwipeToLoadLayout library's OnRefreshListener (written here from its callers).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
