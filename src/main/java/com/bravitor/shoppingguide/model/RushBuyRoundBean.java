package com.bravitor.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush round: its id and the label its tab shows.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
