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

    // The addresses of a store (cusId).
    public static final String ADDRESSLIST = BASE_URL + "app/addressList";
    public static final String EXHIBITIONUPTADDRESS = BASE_URL + "app/exhibitionUptAddress";
    public static final String GET_DEFALULT_ADDRESS = BASE_URL + "app/getDefaultAddress";
    public static final String UPTDEFA = BASE_URL + "app/uptDefaultAddress";
    public static final String DELADDRESS = BASE_URL + "app/delAddress";
    public static final String ADDADDRESS = BASE_URL + "app/addAddress";
    public static final String UPTADDRESS = BASE_URL + "app/uptAddress";
    public static final String REGIONLIST = BASE_URL + "app/regionList";

    // The user's bank cards; the TL ones are bound with the TL gateway's SMS code.
    public static final String BANKCARD_LIST = BASE_URL + "app/bankCardList";
    public static final String BANKCARD_INFORMATION = BASE_URL + "app/bankCardInformation";
    public static final String ADD_BANKCARD = BASE_URL + "app/addBankCard";
    public static final String UPPHONES_BANKCARD = BASE_URL + "app/upPhonesBankCard";
    public static final String BANKCARD_CANCELBINDING = BASE_URL + "app/bankCardCancelBinding";
    public static final String TLVERIFICATION_CODE = BASE_URL + "app/tlVerificationCode";
    public static final String TLVERIFICATION_CONFIRM = BASE_URL + "app/tlVerificationConfirm";
    public static final String MINE_ACCOUNT = BASE_URL + "app/account/statement";
    public static final String UPDATE_LOGIN_PWD = BASE_URL + "app/updatePassword";
    public static final String USER_INFO = BASE_URL + "app/user/info";
}
