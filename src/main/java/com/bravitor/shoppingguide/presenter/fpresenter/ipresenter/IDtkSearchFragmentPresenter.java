/*
 * Calls a search fragment makes: set up data and events, refresh, and search for a hot-search
 * entry.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.ipresenter;

import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IDtkSearchFragmentPresenter {

    void initData();

    void initEvents();

    void refresh();

    void search(Goods_Search_Hot_New hot);
}
