/*
 * Callback base whose constructor, after the parent records the request type, sets baseDataType to
 * BaseDataObject.
 */
package com.oblaria.okhttplib.okhttp.callback;

import com.oblaria.okhttplib.okhttp.BaseHttpRequestCallback;
import com.oblaria.okhttplib.okhttp.model.BaseDataObject;

public class DataHttpRequestCallback<T> extends BaseHttpRequestCallback<T> {
    public DataHttpRequestCallback(){
        baseDataType = BaseDataObject.class;
    }
}
