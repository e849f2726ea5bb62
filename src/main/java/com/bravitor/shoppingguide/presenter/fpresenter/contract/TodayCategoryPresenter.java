/*
 * Calls the category page makes; initOrderBy() takes no argument and gets the order bar from the
 * view.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.contract;

public interface TodayCategoryPresenter {

    void setCurrentPosition(int position);

    void initList();

    void initOrderBy();

    void loadData(int code);
}
