package com.bravitor.shoppingguide.model.response;

/**
 * An API answer: status 0 and the data on success.
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
