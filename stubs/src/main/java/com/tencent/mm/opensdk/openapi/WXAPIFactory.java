package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.opensdk): its API opens the WeChat app, which is
 * not here, so no request reaches WeChat and nothing gets paid.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
