/*
 * Callback base whose start, success, failure, success-error and finish hooks do nothing until
 * overridden; the constructor stores the type ClassTypeReflect returns for the runtime subclass.
 */
package com.oblaria.okhttplib.okhttp;

import java.lang.reflect.Type;

public class BaseHttpRequestCallback<T> {
    public Type baseRequestType;
    public Type baseDataType;

    public BaseHttpRequestCallback() {
        baseRequestType = ClassTypeReflect.getModelClazz(this.getClass());
    }

    public void onStart() {

    }

    public void onSuccess(T t) {

    }

    public void onSuccess(T o, Integer pageCount) {

    }

    public void onFailure(int resultCode, String resultMsg) {

    }

    public void onFinish() {

    }

    public void onSuccessError(String resultCode, String resultMsg) {

    }
}
