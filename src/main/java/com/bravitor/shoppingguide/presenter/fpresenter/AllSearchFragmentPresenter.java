package com.bravitor.shoppingguide.presenter.fpresenter;

import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bravitor.shoppingguide.presenter.fpresenter.ipresenter.IAllSearchFragmentPresenter;
import com.bravitor.shoppingguide.ui.fragment.iview.IAllSearchFragment;

public class AllSearchFragmentPresenter implements IAllSearchFragmentPresenter {

    private final IAllSearchFragment view;

    public AllSearchFragmentPresenter(IAllSearchFragment view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void searchFromDialog(Goods_Search_Hot_New hot) {
    }

    @Override
    public void search(Goods_Search_Hot_New hot) {
    }
}
