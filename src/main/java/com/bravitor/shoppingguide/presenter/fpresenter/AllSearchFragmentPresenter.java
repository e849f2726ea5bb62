package com.bravitor.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.bravitor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.bravitor.shoppingguide.presenter.fpresenter.ipresenter.IAllSearchFragmentPresenter;
import com.bravitor.shoppingguide.ui.fragment.iview.IAllSearchFragment;

/**
 * The search all: the typed keyword, or the clipboard's from the dialog, lists the goods whose
 * titles hold it, as the search does.
 */
public class AllSearchFragmentPresenter implements IAllSearchFragmentPresenter {

    private final IAllSearchFragment view;

    public AllSearchFragmentPresenter(IAllSearchFragment view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
    }

    @Override
    public void searchFromDialog(Goods_Search_Hot_New hot) {
        view.searchKeyword(hot.getName());
    }

    @Override
    public void search(Goods_Search_Hot_New hot) {
        DtkSearchFragmentPresenter.searchGoods(view.getHostActivity(), hot.getName());
    }
}
