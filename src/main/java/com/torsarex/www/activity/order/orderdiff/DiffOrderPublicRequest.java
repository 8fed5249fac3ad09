package com.torsarex.www.activity.order.orderdiff;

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

import okhttp3.RequestBody;

/**
 * The requests on a difference order that its list and its detail share: cancel and delete. onSuccess runs
 * once the server has done it; a refusal shows its message.
 */
public class DiffOrderPublicRequest {

    public interface OnSuccess {
        void onSuccess();
    }

    public static void cancelDiffOrder(Context context, String diffSn, OnSuccess onSuccess) {
        post(context, UrlContent.DIFF_ORDER_CANCEL, "diffSn", diffSn, onSuccess);
    }

    public static void deleteDiffOrder(Context context, String diffSn, OnSuccess onSuccess) {
        post(context, UrlContent.DIFF_ORDER_DELETE, "diffSn", diffSn, onSuccess);
    }

    /** Sends {key: value} to url; the order and complaint requests go through here too. */
    public static void post(Context context, String url, String key, String value, OnSuccess onSuccess) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        OkGo.<String>post(url).tag(context).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new ComTools().parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), onSuccess::onSuccess);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T.showShort(context, "网络开小差，请稍后重试 ~");
                    }
                });
    }
}
