package com.torsarex.www;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Dispatcher;

import stubs.server.ShopServer;

/**
 * The Application under the tests and the start (Robolectric takes a Test-prefixed Application by itself). Unless
 * the setting shop.server names a running backend, it starts stubs/server once per run on a free loopback port,
 * points the app at it, and gives every test a server back at its data file's state.
 */
public class TestAppApplication extends AppApplication {
    public static ShopServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.reset();
        } else if (System.getProperty("shop.server") == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shop.server", "http://localhost:" + server.port() + "/");
        }
        super.onCreate();
    }

    /** Ends the requests still running, whose answers would otherwise reach the next test's main looper. */
    @Override
    public void onTerminate() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.yield();
        super.onTerminate();
    }
}
