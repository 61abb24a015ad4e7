package com.oblaria.okhttplib.okhttp;

/**
 * The owner of requests (a screen): its key groups the requests made on its behalf in
 * HttpTaskHandler.
 */
public interface HttpCycleContext {
    String getHttpTaskKey();
}
