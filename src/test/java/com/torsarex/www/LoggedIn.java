package com.torsarex.www;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Logs in as shop01 and chooses store C001 through the server, then keeps the login as LoginActivity and
 * LoginCheckStoreActivity do (PreferenceManager and the OkGo common headers).
 */
public final class LoggedIn {
    private LoggedIn() {
    }

    public static void shop01() {
        JsonObject data = post(UrlContent.LOGIN, "{\"loginName\":\"shop01\",\"password\":\"123456\"}", "").getAsJsonObject("data");
        String token = data.get("token").getAsString();
        post(UrlContent.CHOOSECUS, "{\"cusId\":\"C001\"}", token);
        PreferenceManager.instance().savePhoneNum(data.get("phone").getAsString());
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", token));
        PreferenceManager.instance().saveCusId("C001");
        PreferenceManager.instance().saveToken(token);
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibitionId", "C001"));
    }

    private static JsonObject post(String url, String json, String token) {
        Request request = new Request.Builder().url(url).header("token", token)
                .post(RequestBody.create(UrlContent.JSON, json)).build();
        try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) throw new IllegalStateException(answer.toString());
            return answer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
