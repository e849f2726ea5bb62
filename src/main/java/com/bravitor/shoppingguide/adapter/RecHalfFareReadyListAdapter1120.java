package com.bravitor.shoppingguide.adapter;

import android.content.Context;

import com.bravitor.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * The upcoming half-price rush items: the ongoing list's rows, counting down to the start.
 */
public class RecHalfFareReadyListAdapter1120 extends RecHalfFareIngListAdapter1120 {

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> goodsList) {
        super(null, context, goodsList);
    }

    public void setData(List<HalfFareDataBean> goodsList) {
        setGoodsList(goodsList);
    }
}
