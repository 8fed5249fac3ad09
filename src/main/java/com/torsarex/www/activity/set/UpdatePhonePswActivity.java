/*
 * Changes the login password. A tap on the get-code view sends the stored phone number to the SMS
 * endpoint. Any other tap handled here checks the form in order: old password, new password,
 * matching confirmation, then a non-blank code. Only when all pass does it post old password, new
 * password and code. Both requests go through post, which shows a message on network error and
 * runs the follow-up only when parsingReturnData accepts the server's reply.
 */
package com.torsarex.www.activity.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Change the login password: the old one, the new one twice and the SMS code sent to the login's phone; the
 * server checks the code and the old password.
 */
public class UpdatePhonePswActivity extends BaseActivity {
    ImageView imgBack;
    TextView title;
    ImageView imgRight;
    View viewRed;
    TextView tvRight;
    LinearLayout toolbar;
    TextView tvPhone;
    EditText etOldPsw;
    EditText etNewPsw;
    EditText etConfirmPsw;
    TextView tvText;
    EditText etInputCode;
    TextView tvGetCodePhonepsw;
    Button btnCommit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_phone_psw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("修改登录密码");
        // The phone shown is the stored login number, the same one the code request sends.
        tvPhone.setText(PreferenceManager.instance().getPhoneNum());
    }

    public void onViewClicked(View view) {
        Map<String, Object> params = new HashMap<>();
        // Returns right after the code request, so that tap never reaches the password checks.
        if (view.getId() == R.id.tv_get_code_phonepsw) {
            params.put("phone", PreferenceManager.instance().getPhoneNum());
            post(UrlContent.SEND_SMS_CODE, params, () -> T("验证码已发送"));
            return;
        }
        // Passwords are taken untrimmed, so a trailing space counts and must match in the
        // confirmation; only the code is trimmed.
        String pwd = etNewPsw.getText().toString();
        // Only the first failing check shows a message. With an empty old password and mismatched
        // new ones, only the old-password prompt appears.
        if (etOldPsw.getText().toString().isEmpty()) {
            T("请输入原密码");
        } else if (pwd.isEmpty()) {
            T("请输入新密码");
        } else if (!pwd.equals(etConfirmPsw.getText().toString())) {
            T("两次输入的密码不一致");
        } else if (etInputCode.getText().toString().trim().isEmpty()) {
            T("请输入验证码");
        } else {
            params.put("oldPassword", etOldPsw.getText().toString());
            params.put("password", pwd);
            params.put("code", etInputCode.getText().toString().trim());
            post(UrlContent.UPDATE_LOGIN_PWD, params, () -> {
                T("密码修改成功");
                finish();
            });
        }
    }

    private void post(String url, Map<String, Object> params, ComTools.OnParsingReturnListener next) {
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(url).tag(this).upRequestBody(body).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // next runs only for an accepted reply; for the password change it shows the
                // success message and closes the screen.
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), next);
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }
}
