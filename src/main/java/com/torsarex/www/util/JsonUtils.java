package com.torsarex.www.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON to beans and back, through Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** A JSON array to a list of the type (a TypeToken's type of the list). */
    public static <T> List<T> parseArray(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJsonString(Object o) {
        return GSON.toJson(o);
    }
}
