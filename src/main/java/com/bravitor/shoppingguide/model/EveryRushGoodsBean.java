package com.bravitor.shoppingguide.model;

/**
 * A half-price rush item. Times are in seconds: server_time and the time start_time names
 * ("yyyy-MM-dd HH:mm:ss"); qiang_sort is the length of the rush in hours; countTime is what is left.
 */
public class EveryRushGoodsBean {

    private String id;
    private String title;
    private double price;
    private String start_time;
    private String qiang_sort;
    private long server_time;
    private long countTime;
    private String rushRoundTag;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
