package com.torsarex.www.http;

import okhttp3.MediaType;

/**
 * The shop backend's endpoints. Its address is the setting "shop.server" (a system property); by default this machine.
 */
public class UrlContent {
    public static final String BASE_URL = System.getProperty("shop.server", "http://localhost:8090/");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
