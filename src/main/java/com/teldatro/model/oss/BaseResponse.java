package com.teldatro.model.oss;

/**
 * Outer object of the STS server's answer: result is "ok" on success.
 */
public class BaseResponse<T> {

    private String result;
    private T data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
