package com.bravitor.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravitor.shoppingguide.model.HalfFareDataBean;

import java.util.List;

public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> goodsList) {
    }

    public void setData(List<HalfFareDataBean> goodsList) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
