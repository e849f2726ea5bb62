/*
 * Shows half-price rush items in item_every_rush rows with their title, price and remaining
 * countTime. The list is replaced through setGoodsList. A row click goes to the listener from
 * setOnItemClickListener, when one is set, together with a position that getItem maps back to the
 * item.
 */
package com.bravitor.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitor.shoppingguide.model.EveryRushGoodsBean;
import com.dataoke.shoppingguide.app15298.R;

import java.util.List;
import java.util.Locale;

/**
 * Half-price rush items in a list: title, price and the time left (countTime, in seconds) as HH:mm:ss.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.RushHolder> {

    /**
     * Receives the clicked row view and its position in the current list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Kept by reference. The wildcard lets a subclass pass a list of a subtype such as
     * HalfFareDataBean.
     */
    private List<? extends EveryRushGoodsBean> goodsList;
    private OnItemClickListener listener;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<? extends EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<? extends EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public RushHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click handler is attached once per created holder rather than on each bind. It reads
        // the listener field at click time, so a listener set later still takes effect.
        final RushHolder holder = new RushHolder(LayoutInflater.from(context).inflate(R.layout.item_every_rush, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position: each timer tick's notifyDataSetChanged leaves the adapter position
                // unknown until the next layout.
                if (listener != null) {
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RushHolder holder, int position) {
        EveryRushGoodsBean item = goodsList.get(position);
        // Negative remaining times are clamped to zero, so a finished item shows 00:00:00 and no
        // negative fields.
        long left = Math.max(0, item.getCountTime());
        holder.title.setText(item.getTitle());
        holder.price.setText("¥" + item.getPrice());
        // Example: 3725 seconds gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, shown as
        // 01:02:05. Hours do not wrap at 24, so 90000 seconds shows 25:00:00. Locale.US keeps the
        // digits ASCII.
        holder.time.setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class RushHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView time;

        RushHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_rush_title);
            price = (TextView) itemView.findViewById(R.id.tv_rush_price);
            time = (TextView) itemView.findViewById(R.id.tv_rush_count_time);
        }
    }
}
