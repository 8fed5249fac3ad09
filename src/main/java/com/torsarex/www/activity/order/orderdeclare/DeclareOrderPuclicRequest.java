package com.torsarex.www.activity.order.orderdeclare;

import android.content.Context;

import com.torsarex.www.activity.order.orderdiff.DiffOrderPublicRequest;
import com.torsarex.www.http.UrlContent;

/**
 * The requests on an order that its lists and its detail share: cancel (unpaid) and delete (cancelled or
 * completed; an owing order's number deletes its order). onSuccess runs once the server has done it; a refusal
 * shows its message.
 */
public class DeclareOrderPuclicRequest {

    public interface OnSuccess {
        void onSuccess();
    }

    public static void cancelDeclareOrder(Context context, String orderSn, OnSuccess onSuccess) {
        DiffOrderPublicRequest.post(context, UrlContent.DECLARE_ORDER_CANCEL, "orderSn", orderSn, onSuccess::onSuccess);
    }

    public static void deleteDeclareOrder(Context context, String orderSn, OnSuccess onSuccess) {
        DiffOrderPublicRequest.post(context, UrlContent.DECLARE_ORDER_DELETE, "orderSn", orderSn, onSuccess::onSuccess);
    }
}
