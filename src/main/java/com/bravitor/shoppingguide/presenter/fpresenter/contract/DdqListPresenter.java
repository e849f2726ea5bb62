/*
 * Calls a rush-round list page makes on its presenter: list setup, loading with a code, and the
 * shown position.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.contract;

public interface DdqListPresenter {

    void setCurrentPosition(int position);

    void initList();

    void loadData(int code);
}
