/*
 * Reads values from a fastjson JSONObject: parseJson binds the whole object or one keyed member to
 * a type, or to a list when that member is an array, while parseResult and parseTotal each read
 * one entry.
 */
package com.oblaria.okhttplib.okhttp.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ParseUtils {

    /**
     * pageKey为空时解析整个对象；否则解析pageKey对应的对象，若其为数组则解析为clazz1列表
     */
    public static Object parseJson(JSONObject jsonObject, String pageKey, Type clazz, Class clazz1) {
        if (jsonObject == null) {
            return null;
        }
        // With no pageKey, the whole object is serialized again and bound to clazz by fastjson.
        if (TextUtils.isEmpty(pageKey)) {
            return JSON.parseObject(jsonObject.toJSONString(), clazz);
        } else {
            JSONObject object;
            try {
                object = jsonObject.getJSONObject(pageKey);
            } catch (Exception e) {
                // Reached when the keyed value cannot be read as an object; for example
                // {"list":[{...},{...}]} with pageKey "list" gives a two-element list of clazz1,
                // and an empty array gives an empty ArrayList.
                JSONArray jsonArray = jsonObject.getJSONArray(pageKey);
                if (!jsonArray.isEmpty()) {
                    return JSONArray.parseArray(jsonArray.toJSONString(), clazz1);
                } else {
                    return new ArrayList();
                }
            }
            if (object == null) {
                return null;
            }
            return new Gson().fromJson(jsonObject.getJSONObject(pageKey).toJSONString(), clazz);
        }
    }

    public static String parseResult(JSONObject jsonObject, String pageKey) {
        return jsonObject.containsKey(pageKey) ? jsonObject.getString(pageKey) : null;
    }

    public static Integer parseTotal(JSONObject jsonObject, String pageKey) {
        Integer defaultTotal = 0;
        // An absent key gives 0 rather than null.
        return jsonObject.containsKey(pageKey) ? jsonObject.getInteger(pageKey) : defaultTotal;
    }
}
