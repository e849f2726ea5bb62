/*
 * Binds the single RecyclerView with id swipe_target to recyclerGoodsList of
 * EveryRushListIngFragment1120, and sets it back to null in unbind. findRequiredView fails with
 * the quoted field name when that id is absent, and the explicit cast narrows the found View.
 */
package com.bravitor.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app15298.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T target)
    {
        target.recyclerGoodsList = null;
    }
}
