package com.torsarex.www;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Orders of the logged-in user (LoggedIn) made through the server's endpoints as the settlement and the cashier
 * make them, and taken on by the warehouse (admin/ship) and the receipt: 30 bottles of cola (a box of 24 and 6
 * loose, ¥63 and ¥10 freight) unless other goods are named.
 */
public final class Ordered {
    private Ordered() {
    }

    public static JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(UrlContent.BASE_URL + path).header("token", PreferenceManager.instance().getToken())
                .header("exhibitionId", "C001").post(RequestBody.create(UrlContent.JSON, json)).build();
        try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) throw new IllegalStateException(answer.toString());
            return answer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settles the goods (goodsId, specId, base units) and makes the order to address A001: its orderSn. */
    public static String created(String goodsId, String specId, int num) {
        JsonArray groups = post("app/order/settle", "{\"list\":[{\"goodsId\":\"" + goodsId + "\",\"specId\":\"" + specId + "\",\"goodsNum\":" + num + "}]}").getAsJsonArray("data");
        JsonObject body = new JsonObject();
        body.addProperty("consigneeAddrId", "A001");
        body.add("list", groups);
        return post("app/order/create", body.toString()).getAsJsonObject("data").get("orderSn").getAsString();
    }

    public static String created() {
        return created("1001", "1001-1", 30);
    }

    public static String paid(String orderSn) {
        post("app/pay/pay", "{\"orderSn\":\"" + orderSn + "\",\"payType\":\"1\",\"payPassword\":\"123456\"}");
        return orderSn;
    }

    /** The warehouse ships num base units of the order's first goods (all that is left for 0). */
    public static String shipped(String orderSn, int num) {
        String lines = num == 0 ? "" : ",\"lines\":[{\"specId\":\"1001-1\",\"num\":" + num + "}]";
        post("admin/ship", "{\"orderSn\":\"" + orderSn + "\"" + lines + "}");
        return orderSn;
    }

    /** Receives the shipped cola as received bottles (with a reason where they differ): the difference order's number or "". */
    public static String received(String orderSn, int received) {
        return post("app/order/confirmReceipt", "{\"orderSn\":\"" + orderSn + "\",\"reason\":\"少发\",\"goods\":[{\"specId\":\"1001-1\",\"receivedNum\":" + received + "}]}")
                .getAsJsonObject("data").get("diffSn").getAsString();
    }
}
