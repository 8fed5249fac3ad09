package com.torsarex.www.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarex.www.AppApplication;

/**
 * The app's stored settings and login state, in one SharedPreferences file.
 */
public class PreferenceManager {
    private static final String FILE = "torsarex";
    private static final String IS_FIRST_IN = "isFirstIn";
    private static final String TOKEN = "token";
    private static final String PHONE_NUM = "phoneNum";
    private static final String CUS_ID = "cusId";
    private static final String CHANEL_ID = "chanelId";
    private static final String ADDRESS_ID = "addressId";
    private static final String ADDRESS_TEXT = "addressText";
    private static final String ADD_MOBILE = "addMobile";
    private static final String ADD_CONSIGNEE = "addConsignee";
    private static PreferenceManager instance;

    public static synchronized PreferenceManager instance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return AppApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean getIsFirstIn() {
        return sp().getBoolean(IS_FIRST_IN, true);
    }

    public void saveIsFirstIn(boolean isFirstIn) {
        sp().edit().putBoolean(IS_FIRST_IN, isFirstIn).apply();
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void saveToken(String token) {
        put(TOKEN, token);
    }

    public String getPhoneNum() {
        return get(PHONE_NUM);
    }

    public void savePhoneNum(String phoneNum) {
        put(PHONE_NUM, phoneNum);
    }

    public String getCusId() {
        return get(CUS_ID);
    }

    public void saveCusId(String cusId) {
        put(CUS_ID, cusId);
    }

    /** The push channel of this device; none is registered here, so it stays empty. */
    public String getChanelId() {
        return get(CHANEL_ID);
    }

    /** The address chosen for an order (SelectAddressListActivity): its id, text, phone and consignee. */
    public void saveAddressid(String addressId) {
        put(ADDRESS_ID, addressId);
    }

    public void saveAddresstext(String addressText) {
        put(ADDRESS_TEXT, addressText);
    }

    public void saveaddMobile(String mobile) {
        put(ADD_MOBILE, mobile);
    }

    public void saveaddConsignee(String consignee) {
        put(ADD_CONSIGNEE, consignee);
    }
}
