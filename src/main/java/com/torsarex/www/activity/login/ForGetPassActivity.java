/*
 * Resets the payment password through one post helper used by two requests. The send-code button
 * posts the stored phone to SEND_SMS_CODE, and any other click checks the form and posts phone,
 * code and password to RESET_PAY_PASSWORD. The phone is read once in initView and reused by both
 * requests, so initView must run before a click. Each reply goes to comTools.parsingReturnData
 * together with the next step, which either starts the countdown or closes the screen.
 */
package com.torsarex.www.activity.login;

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
import com.torsarex.www.widget.CountDownTimerButton;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Sets a new payment password (six digits, twice) with an SMS code sent to the login's phone.
 */
public class ForGetPassActivity extends BaseActivity {
    ImageView imgBack;
    TextView title;
    ImageView imgRight;
    View viewRed;
    LinearLayout toolbar;
    TextView tvPhonenum;
    EditText etPayPsw;
    EditText etConfirmPayPsw;
    TextView tvText;
    EditText etInputCode;
    TextView tvGetCode;
    Button btnCommit;

    private String phone;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_for_get_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("重置支付密码");
        phone = PreferenceManager.instance().getPhoneNum();
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // so abcdefghijk shows as abc****hijk; any other length is shown as stored.
        tvPhonenum.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        tvText.setText("支付密码为6位数字");
    }

    public void onViewClicked(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (view.getId() == R.id.tv_get_code) {
            post(UrlContent.SEND_SMS_CODE, map, () -> {
                ((CountDownTimerButton) tvGetCode).start();
                T("验证码已发送");
            });
            return;
        }
        String password = etPayPsw.getText().toString();
        // The checks run in order and stop at the first failure. The code is trimmed but the
        // password is not, so a stray space fails the six-digit match, which must cover the whole
        // string.
        if (etInputCode.getText().toString().trim().isEmpty()) {
            T("请输入验证码");
        } else if (!password.matches("\\d{6}")) {
            T("请输入6位数字支付密码");
        } else if (!password.equals(etConfirmPayPsw.getText().toString())) {
            T("两次输入的密码不一致");
        } else {
            map.put("code", etInputCode.getText().toString().trim());
            map.put("payPassword", password);
            post(UrlContent.RESET_PAY_PASSWORD, map, () -> {
                T("支付密码已重置");
                finish();
            });
        }
    }

    private void post(String url, HashMap<String, Object> map, ComTools.OnParsingReturnListener next) {
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map)))
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), next);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
