/*
 * Turns a map of parameter values into the map of strings that Retrofit sends as the query.
 */
package com.bravitor.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query of an API call.
 */
public class ApiParams {

    public static Object toParam(String value) {
        return value;
    }

    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Each value becomes its String.valueOf text. A null value is sent as the text null,
            // and a number as its decimal form.
            query.put(param.getKey(), String.valueOf(param.getValue()));
        }
        return query;
    }
}
