package com.torsarex.www.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarex.www.AppApplication;

/**
 * Small flags that screens leave for each other (e.g. "isUpdate": a card was changed, reload the list).
 */
public class SpUtil {
    private static SharedPreferences sp() {
        return AppApplication.getInstance().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        sp().edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object getParam(String key, Object defaultValue) {
        return sp().getString(key, String.valueOf(defaultValue));
    }
}
