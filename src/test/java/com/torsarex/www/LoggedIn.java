package com.torsarex.www;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torsarex.www.sp.PreferenceManager;

/**
 * Logs in as shop01 and chooses store C001 through the server, then keeps the login as LoginActivity and
 * LoginCheckStoreActivity do (PreferenceManager and the OkGo common headers).
 */
public final class LoggedIn {
    private LoggedIn() {
    }

    public static void shop01() {
        JsonObject data = Ordered.post("app/login", "{\"loginName\":\"shop01\",\"password\":\"123456\"}").getAsJsonObject("data");
        String token = data.get("token").getAsString();
        PreferenceManager.instance().savePhoneNum(data.get("phone").getAsString());
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", token));
        PreferenceManager.instance().saveToken(token);
        Ordered.post("app/chooseCus", "{\"cusId\":\"C001\"}");
        PreferenceManager.instance().saveCusId("C001");
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibitionId", "C001"));
    }
}
