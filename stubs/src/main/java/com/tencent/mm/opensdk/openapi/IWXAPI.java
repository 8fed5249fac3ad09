package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * Stand-in for the WeChat SDK's IWXAPI: sendReq answers whether WeChat took the request.
 */
public interface IWXAPI {
    boolean sendReq(WXLaunchMiniProgram.Req req);
}
