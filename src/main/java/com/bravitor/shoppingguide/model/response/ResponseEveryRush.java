/*
 * Fixes the answer's data type to a list of rush items for parsing.
 */
package com.bravitor.shoppingguide.model.response;

import com.bravitor.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class ResponseEveryRush extends ApiResponse<List<EveryRushGoodsBean>> {
}
