/*
 * A category parsed from index/classify, with a numeric cid and a display name that Gson fills by
 * field name.
 */
package com.bravitor.shoppingguide.model.db;

/**
 * A goods category.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
