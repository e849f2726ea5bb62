/*
 * Calls a search fragment makes: set up its data and search for a hot-search entry, either from a
 * dialog or directly.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.ipresenter;

import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IAllSearchFragmentPresenter {

    void initData();

    void searchFromDialog(Goods_Search_Hot_New hot);

    void search(Goods_Search_Hot_New hot);
}
