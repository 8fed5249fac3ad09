/*
 * Logs in and moves on to store selection. initView fills the account field with the last saved
 * phone, and the login button validates the input and posts loginName and password to
 * UrlContent.LOGIN. The two policy links open pages in WebViewActivity. Once
 * comTools.parsingReturnData accepts a reply, the saved phone, the OkGo common header and the
 * LoginCheckStoreActivity extra all take their values from that same LoginBean.
 */
package com.torsarex.www.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.activity.webview.WebViewActivity;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.LoginBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Login with phone or account and password, once the privacy policy and service agreement are accepted.
 * On success the phone is kept and the store picker opens with the session token.
 */
public class LoginActivity extends BaseActivity {
    ClearEditText editUsername;
    EditText editPwd;
    Button tvLogin;
    ImageView ivLoginLogo;
    TextView tvForgetPwdYzh;
    TextView yszc;
    TextView fwxy;
    CheckBox cbAgree;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The saved phone is the one stored by the last successful login, so the field starts
        // filled in for a returning user.
        editUsername.setText(PreferenceManager.instance().getPhoneNum());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_pwd_yzh:
                startActivity(ForGetPwdActivity.class, null);
                break;
            case R.id.yszc:
                WebViewActivity.start(this, "隐私政策", WebViewActivity.ASSET_PAGES + "yszc.html");
                break;
            case R.id.fwxy:
                WebViewActivity.start(this, "服务协议", WebViewActivity.ASSET_PAGES + "fwxy.html");
                break;
        }
    }

    public void onLongClick(View view) {
    }

    private void login() {
        String name = editUsername.getText().toString().trim();
        // The account name is trimmed, but the password is sent exactly as typed, spaces included.
        String pwd = editPwd.getText().toString();
        // Checks stop at the first failure in this order: empty name, empty password, unchecked
        // agreement. The request is built only when all three pass.
        if (name.isEmpty()) {
            T("请输入手机号/账号");
        } else if (pwd.isEmpty()) {
            T("请输入密码");
        } else if (!cbAgree.isChecked()) {
            T("请先阅读并同意《隐私政策》和《服务协议》");
        } else {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("loginName", name);
            params.put("password", pwd);
            RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
            OkGo.<String>post(UrlContent.LOGIN).tag(this).upRequestBody(body).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LoginBean bean = JsonUtils.parse(response.body(), LoginBean.class);
                    comTools.parsingReturnData(bean, () -> {
                        PreferenceManager.instance().savePhoneNum(bean.getData().getPhone());
                        // Adding the token as an OkGo common header makes every later OkGo request
                        // carry it, so this must happen before the next screen sends anything.
                        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", bean.getData().getToken()));
                        Intent intent = new Intent(mContext, LoginCheckStoreActivity.class);
                        intent.putExtra("token", bean.getData().getToken());
                        startActivity(intent);
                        // Finishing removes login from the back stack, so pressing back from store
                        // selection does not return here.
                        finish();
                    });
                }

                @Override
                public void onFinish() {
                    // onFinish runs after both success and error, so the loading shown before the
                    // request always closes.
                    dissMissLoading();
                }

                @Override
                public void onError(Response<String> response) {
                    T("网络开小差，请稍后重试 ~");
                }
            });
        }
    }
}
