/*
 * Calls the 9.9 list page makes; GoodsListPresenter's methods with these signatures serve them.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.contract;

public interface NineNineListPresenter {

    void setCurrentPosition(int position);

    void initList();

    void loadData(int code);
}
