package com.torsarex.www.util;

import com.google.gson.Gson;

/**
 * JSON to beans and back, through Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJsonString(Object o) {
        return GSON.toJson(o);
    }
}
