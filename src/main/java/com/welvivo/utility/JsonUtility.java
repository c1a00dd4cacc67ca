/*
 * Reads values out of JSON text with fastjson. Every method catches its own exceptions, so
 * malformed input or a missing key yields null, or an empty or partial list, instead of throwing.
 */
package com.welvivo.utility;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class JsonUtility {

    /**
     * 取字符串
     */
    public static String getJsonString(String json, String key) {
        String ret = null;
        try {
            if (json != null && json.length() > 0) {
                JSONObject root = JSONObject.parseObject(json);
                // getString returns null when the key is absent and converts a non-string value to
                // its text.
                ret = root.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 取对象
     */
    public static <T> T getJsonObject(String json, String key, Class<T> cls) {
        T ret = null;
        try {
            // Unlike the other methods, this one checks only for null, and its catch is silent, so
            // nothing is logged on failure.
            if (json != null) {
                JSONObject root = JSONObject.parseObject(json);
                JSONObject node = root.getJSONObject(key);
                ret = JSONObject.toJavaObject(node, cls);
            }
        } catch (Exception e) {}
        return ret;
    }

    /**
     * 取对象列表
     */
    public static <T> ArrayList<T> getJsonList(String json, String key, Class<T> cls) {
        // ret is returned even when parsing fails, so the caller never gets null. An exception
        // partway through leaves only the elements added before it.
        ArrayList<T> ret = new ArrayList<T>();
        try {
            if (json != null && json.length() > 0) {
                JSONObject root = JSONObject.parseObject(json);
                JSONArray array = root.getJSONArray(key);
                for (int i = 0; i < array.size(); i++) {
                    T o = JSONObject.toJavaObject(array.getJSONObject(i), cls);
                    ret.add(o);
                }
            }
        } catch (Exception e) {}
        return ret;
    }

    /**
     * 将Json数据解析成相应的映射对象
     */
    public static <T> T parseJson(String jsonData, Class<T> type) {
        T result = null;
        try {
            if (jsonData != null && jsonData.length() > 0) {
                result = JSON.parseObject(jsonData, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
