package com.bravitor.shoppingguide.presenter.fpresenter;

import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bravitor.shoppingguide.presenter.fpresenter.ipresenter.IDtkSearchFragmentPresenter;
import com.bravitor.shoppingguide.ui.fragment.iview.IDtkSearchFragment;

public class DtkSearchFragmentPresenter implements IDtkSearchFragmentPresenter {

    private final IDtkSearchFragment view;

    public DtkSearchFragmentPresenter(IDtkSearchFragment view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void search(Goods_Search_Hot_New hot) {
    }
}
