package com.teldatro.api;

import com.oblaria.okhttplib.okhttp.callback.DataHttpRequestCallback;

/**
 * Callback of every RequestApi call. As a DataHttpRequestCallback it has the {code,result,data}
 * envelope unwrapped: onSuccess gets data as T, onSuccessError the code and the result text.
 * The hooks are not redeclared, so Kotlin overrides may use nullable or non-null types.
 */
public abstract class OnResponseCallback<T> extends DataHttpRequestCallback<T> {
    public OnResponseCallback() {
        super();
    }
}
