package com.torsarex.www.http;

import okhttp3.MediaType;

/**
 * The shop backend's endpoints. Its address is the setting "shop.server" (a system property); by default this machine.
 */
public class UrlContent {
    public static final String BASE_URL = System.getProperty("shop.server", "http://localhost:8090/");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String LOGIN = BASE_URL + "app/login";
    public static final String SEND_SMS_CODE = BASE_URL + "app/sendSmsCode";
    public static final String CHECK_SMS_CODE = BASE_URL + "app/checkSmsCode";
    public static final String FORGET_PWD = BASE_URL + "app/forgetPassword";
    public static final String STORELIST = BASE_URL + "app/storeList";
    public static final String CHOOSECUS = BASE_URL + "app/chooseCus";
    public static final String MINE_ACCOUNT = BASE_URL + "app/account/statement";
    public static final String UPDATE_LOGIN_PWD = BASE_URL + "app/updatePassword";
    public static final String USER_INFO = BASE_URL + "app/user/info";
}
