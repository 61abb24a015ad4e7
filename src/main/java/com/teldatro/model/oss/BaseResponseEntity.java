package com.teldatro.model.oss;

/**
 * Inner "data" object of the STS server's answer.
 */
public class BaseResponseEntity<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
