/*
 * Sends an SMS code to a typed phone and checks it before the new-password step. Both buttons
 * first require an 11-character phone. The get-code button then posts the phone to SEND_SMS_CODE,
 * and the confirm button posts phone and code to CHECK_SMS_CODE. The shared post helper wraps each
 * request in showLoading and dissMissLoading, and runs the next step only through
 * comTools.parsingReturnData.
 */
package com.torsarex.www.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.widget.ClearEditText;
import com.torsarex.www.widget.CountDownTimerButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Forgotten login password, step one: the phone gets an SMS code; a code that the server accepts leads to
 * SetNewPwdActivity.
 */
public class ForGetPwdActivity extends BaseActivity {
    ClearEditText editPhone;
    EditText editSmscode;
    CountDownTimerButton tvGetCode;
    TextView tvConfirm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView(android.os.Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("忘记密码");
    }

    public void onViewClicked(View view) {
        String phone = editPhone.getText().toString().trim();
        // The length check runs before the button is known, so even asking for a code needs eleven
        // characters.
        if (phone.length() != 11) {
            T("请输入正确的手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        if (view.getId() == R.id.tv_get_code) {
            post(UrlContent.SEND_SMS_CODE, params, () -> {
                tvGetCode.start();
                T("验证码已发送");
            });
        } else if (view.getId() == R.id.tv_confirm) {
            String code = editSmscode.getText().toString().trim();
            if (code.isEmpty()) {
                T("请输入验证码");
                return;
            }
            // params already holds the phone, so the check request sends both keys.
            params.put("code", code);
            // Phone and code go on as extras because SetNewPwdActivity sends them again with the
            // new password.
            post(UrlContent.CHECK_SMS_CODE, params, () ->
                    startActivity(new Intent(mContext, SetNewPwdActivity.class).putExtra("phone", phone).putExtra("code", code)));
        }
    }

    private void post(String url, Map<String, Object> params, ComTools.OnParsingReturnListener next) {
        showLoading();
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(url).tag(this).upRequestBody(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), next);
            }

            // OkGo calls onFinish after both success and error, so the loading view closes either
            // way.
            @Override
            public void onFinish() {
                dissMissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }
}
