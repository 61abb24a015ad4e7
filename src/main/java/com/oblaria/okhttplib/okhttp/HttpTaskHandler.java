/*
 * Singleton registry mapping a string key to the set of request tags added under it: addTask
 * creates the set on first use and adds to it, a repeated tag is kept once, contains tests a key,
 * and removeTask drops a key together with all its tags.
 */
package com.oblaria.okhttplib.okhttp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpTaskHandler {
    private final Map<String, Set<String>> mHttpTaskMap;

    private static volatile HttpTaskHandler mHttpTaskHandler;

    private HttpTaskHandler() {
        mHttpTaskMap = new ConcurrentHashMap<>();
    }

    /**
     * Takes the class lock on every call, so only the first caller creates the instance.
     */
    public static HttpTaskHandler getInstance() {
        synchronized (HttpTaskHandler.class) {
            if (mHttpTaskHandler == null) {
                mHttpTaskHandler = new HttpTaskHandler();
            }
        }
        return mHttpTaskHandler;
    }

    public void removeTask(String key) {
        mHttpTaskMap.remove(key);
    }

    void addTask(String activity, String requestTag) {
        Set<String> requestTags;
        if (mHttpTaskMap.containsKey(activity)) {
            requestTags = mHttpTaskMap.get(activity);
        } else {
            requestTags = new HashSet<>();
        }
        requestTags.add(requestTag);
        mHttpTaskMap.put(activity, requestTags);
    }

    boolean contains(String key) {
        return mHttpTaskMap.containsKey(key);
    }
}
