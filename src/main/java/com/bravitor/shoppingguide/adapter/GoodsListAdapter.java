/*
 * Binds goods items to item_goods rows in a RecyclerView. setGoods replaces the list and redraws
 * it. Each bind writes the title and the price, and loads the picture URL into the image with
 * Glide.
 */
package com.bravitor.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitor.shoppingguide.model.GoodsBean;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app15298.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods in a list or grid: picture, title and price.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final Context context;
    /**
     * Starts empty, so the list has zero rows until setGoods is first called.
     */
    private List<GoodsBean> goods = new ArrayList<>();

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws every row. The list must not be null, since
     * getItemCount reads its size.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        GoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        // The double is appended as Java prints it, so 12.9 shows as ¥12.9 and 10.0 shows as
        // ¥10.0.
        holder.price.setText("¥" + item.getPrice());
        Glide.with(context).load(item.getPic()).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Finds the three views once per inflated row, so that binding writes to them without
     * searching the layout again.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.image_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
