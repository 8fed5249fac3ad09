/*
 * Sends the two address changes that the address lists share as JSON POSTs, then passes the reply
 * on together with the caller's Runnable. setmoren and deleteaddress each build their own
 * parameter map and send it through post. post serializes the map, tags the request with the
 * Context, and gives the reply, parsed as a BaseBean, to ComTools.parsingReturnData along with
 * onSuccess.
 */
package com.torsarex.www.activity.newaddress;

import android.content.Context;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.T;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The address requests that the address lists share: make an address the store's default, delete one.
 * onSuccess runs once the server has done it (usually a reload of the list).
 */
public class AddressPuclicRequest {

    /** 设置为默认收货地址 */
    public static void setmoren(Context context, String addressId, String cusId, Runnable onSuccess) {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("cusId", cusId);
        // The flag goes in as the integer 1, so the JSON carries a number rather than a string.
        params.put("isDefault", 1);
        post(context, UrlContent.UPTDEFA, params, onSuccess);
    }

    /** 删除收货地址 */
    public static void deleteaddress(Context context, String addressId, Runnable onSuccess) {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        post(context, UrlContent.DELADDRESS, params, onSuccess);
    }

    private static void post(Context context, String url, Map<String, Object> params, Runnable onSuccess) {
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(url).tag(context).upRequestBody(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is parsed only as BaseBean, so any data it carries is ignored here.
                // onSuccess::run adapts the Runnable to the callback type that parsingReturnData
                // takes.
                new ComTools().parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class),
                        onSuccess::run);
            }

            @Override
            public void onError(Response<String> response) {
                // onSuccess is not called on a network error, so the caller's list stays as it
                // was.
                T.showShort(context, "网络开小差，请稍后重试 ~");
            }
        });
    }
}
