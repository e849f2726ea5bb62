/*
 * Calls the new arrivals page makes; loadData() takes no code and always loads as a refresh.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.contract;

public interface TodayNewsArrivalPresenter {

    void setCurrentPosition(int position);

    void initList();

    void loadData();
}
