package com.torsarex.www;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torsarex.www.sp.PreferenceManager;

/**
 * The app's Application: keeps itself reachable for the classes that need a Context outside a screen, and gives
 * the requests the stored login (token) and store (exhibitionId) again on a later start.
 */
public class AppApplication extends Application {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String token = PreferenceManager.instance().getToken();
        if (!token.isEmpty()) {
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", token));
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibitionId", PreferenceManager.instance().getCusId()));
        }
    }
}
