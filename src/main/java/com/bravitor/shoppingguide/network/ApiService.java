package com.bravitor.shoppingguide.network;

import com.bravitor.shoppingguide.model.GoodsBean;
import com.bravitor.shoppingguide.model.IndexConfigBean;
import com.bravitor.shoppingguide.model.RushBuyRoundBean;
import com.bravitor.shoppingguide.model.db.Today_Classify;
import com.bravitor.shoppingguide.model.response.ApiResponse;
import com.bravitor.shoppingguide.model.response.ResponseEveryRush;
import com.bravitor.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.bravitor.shoppingguide.model.response.ResponseHalfFare;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API; the route goes in the query's "r".
 */
public interface ApiService {

    /** ddq/every, rob=1: the half-price goods on rush now. */
    @GET(".")
    Observable<ResponseEveryRush> requestEveryRush(@QueryMap Map<String, String> params);

    /** ddq/every, rob=2: the half-price goods to come. */
    @GET(".")
    Observable<ResponseHalfFare> getHalfFare(@QueryMap Map<String, String> params);

    /** ddq/miu: the URL of a rush item. */
    @GET(".")
    Observable<ResponseEveryRushIntentData> requestRushGoodsUrl(@QueryMap Map<String, String> params);

    /** goods/list: goods, filtered by cid, tag, round, keyword or new, in an order, a page at a time. */
    @GET(".")
    Observable<ApiResponse<List<GoodsBean>>> requestGoodsList(@QueryMap Map<String, String> params);

    /** index/classify: the categories. */
    @GET(".")
    Observable<ApiResponse<List<Today_Classify>>> requestClassify(@QueryMap Map<String, String> params);

    /** index/config: the home page's settings. */
    @GET(".")
    Observable<ApiResponse<IndexConfigBean>> requestIndexConfig(@QueryMap Map<String, String> params);

    /** ddq/rounds: the rush rounds. */
    @GET(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestRounds(@QueryMap Map<String, String> params);

    /** search/hot and search/related (with keyword): words. */
    @GET(".")
    Observable<ApiResponse<List<String>>> requestWords(@QueryMap Map<String, String> params);
}
