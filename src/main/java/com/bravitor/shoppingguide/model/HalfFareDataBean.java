package com.bravitor.shoppingguide.model;

/**
 * An upcoming half-price rush item: the same item as EveryRushGoodsBean.
 */
public class HalfFareDataBean extends EveryRushGoodsBean {
}
