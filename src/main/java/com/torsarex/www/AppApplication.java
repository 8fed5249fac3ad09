package com.torsarex.www;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.torsarex.www.bean.UserPermissionBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;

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

    /** Fetches what the chosen store allows and keeps it for UserPermissionUtils. */
    public static void getUserPermission() {
        OkGo.<String>post(UrlContent.USER_PERMISSION).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserPermissionBean bean = JsonUtils.parse(response.body(), UserPermissionBean.class);
                if (bean.getData() != null) {
                    PreferenceManager.instance().saveKucunStyle(bean.getData().getKucunStyle());
                }
            }
        });
    }
}
