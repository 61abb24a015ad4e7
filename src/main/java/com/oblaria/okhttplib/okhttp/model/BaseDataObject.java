/*
 * Empty type that DataHttpRequestCallback stores as its data type.
 */
package com.oblaria.okhttplib.okhttp.model;

public class BaseDataObject {
}
