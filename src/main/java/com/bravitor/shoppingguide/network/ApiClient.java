package com.bravitor.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API service. Every call goes to the base URL with the route in the query's "r".
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.example/";

    /** The system property that, when set, replaces every base URL (runs and tests point it at the API stand-in). */
    public static final String BASE_URL_PROPERTY = "shoppingguide.api.base";

    public static String baseUrl(String baseUrl) {
        return System.getProperty(BASE_URL_PROPERTY, baseUrl);
    }

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
