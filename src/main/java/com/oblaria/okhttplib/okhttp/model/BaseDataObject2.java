/*
 * Empty class declaring no fields, constructors or methods.
 */
package com.oblaria.okhttplib.okhttp.model;

public class BaseDataObject2 {
}
