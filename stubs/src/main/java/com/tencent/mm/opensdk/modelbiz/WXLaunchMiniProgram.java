package com.tencent.mm.opensdk.modelbiz;

/**
 * Stand-in for the WeChat SDK's WXLaunchMiniProgram: the request that opens a mini program (userName) at a page
 * (path), here the payment's.
 */
public class WXLaunchMiniProgram {

    public static class Req {
        public String userName;
        public String path;
    }
}
