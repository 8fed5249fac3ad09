package com.torsarex.www.activity.kese;

import android.content.Context;

import com.torsarex.www.activity.order.orderdiff.DiffOrderPublicRequest;
import com.torsarex.www.http.UrlContent;

/**
 * The requests on a complaint that its list and its detail share: cancel and delete. onSuccess runs once the
 * server has done it; a refusal shows its message.
 */
public class KesuOrderPuclicRequest {

    public interface OnSuccess {
        void onSuccess();
    }

    public static void cancelDeclareOrder(Context context, String complId, OnSuccess onSuccess) {
        DiffOrderPublicRequest.post(context, UrlContent.KESU_CANCEL, "complId", complId, onSuccess::onSuccess);
    }

    public static void deleteDeclareOrder(Context context, String complId, OnSuccess onSuccess) {
        DiffOrderPublicRequest.post(context, UrlContent.KESU_DELETE, "complId", complId, onSuccess::onSuccess);
    }
}
