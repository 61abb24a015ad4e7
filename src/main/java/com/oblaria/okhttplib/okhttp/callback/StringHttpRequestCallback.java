/*
 * String callback whose constructor overwrites the reflected request type with String.class.
 */
package com.oblaria.okhttplib.okhttp.callback;

import com.oblaria.okhttplib.okhttp.BaseHttpRequestCallback;

public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {
    public StringHttpRequestCallback(){
        baseRequestType = String.class;
    }
}
