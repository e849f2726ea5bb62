/*
 * Fixes the answer's data type to a list of upcoming half-price items for parsing.
 */
package com.bravitor.shoppingguide.model.response;

import com.bravitor.shoppingguide.model.HalfFareDataBean;

import java.util.List;

public class ResponseHalfFare extends ApiResponse<List<HalfFareDataBean>> {
}
