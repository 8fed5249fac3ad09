package com.torsarex.www.activity.kese;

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
 * The requests on a complaint that its list and its detail share: cancel and delete. onSuccess runs once the
 * server has done it; a refusal shows its message.
 */
public class KesuOrderPuclicRequest {

    public interface OnSuccess {
        void onSuccess();
    }

    public static void cancelDeclareOrder(Context context, String complId, OnSuccess onSuccess) {
        post(context, UrlContent.KESU_CANCEL, complId, onSuccess);
    }

    public static void deleteDeclareOrder(Context context, String complId, OnSuccess onSuccess) {
        post(context, UrlContent.KESU_DELETE, complId, onSuccess);
    }

    private static void post(Context context, String url, String complId, OnSuccess onSuccess) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("complId", complId);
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
