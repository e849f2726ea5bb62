/*
 * Holds one goods entry parsed from a goods/list answer: id, title, picture URL, price, original
 * price and sales count. Gson fills the fields by their names, so a rename breaks parsing.
 */
package com.bravitor.shoppingguide.model;

/**
 * A goods item of a list.
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic;
    private double price;
    private double original_price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public int getSales() {
        return sales;
    }
}
