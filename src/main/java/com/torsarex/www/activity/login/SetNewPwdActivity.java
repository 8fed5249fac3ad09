/*
 * Completes the forgotten-password flow begun in ForGetPwdActivity. It reads the phone and code
 * that screen put in its Intent, lets each password field switch between masked and plain text
 * with its eye icon, and posts phone, code and the new password to FORGET_PWD. On an accepted
 * reply it finishes ForGetPwdActivity through ActivityUtils and then itself. The previous-step
 * link only finishes this screen, which returns to the code step.
 */
package com.torsarex.www.activity.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.ActivityUtils;
import com.torsarex.www.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Forgotten login password, step two: the new password twice; the server checks the SMS code ("phone" and
 * "code" extras) again and stores it, and the login screen shows again.
 */
public class SetNewPwdActivity extends BaseActivity {
    EditText editPwdOne;
    ImageView ivPwdOneEye;
    EditText editPwdTwo;
    ImageView ivPwdTwoEye;
    TextView tvConfirm;
    TextView tvPreviousStep;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("设置新密码");
        tvPreviousStep.setOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_one_eye:
                toggle(ivPwdOneEye, editPwdOne);
                break;
            case R.id.iv_pwd_two_eye:
                toggle(ivPwdTwoEye, editPwdTwo);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void toggle(ImageView eye, EditText pwd) {
        // The icon's selected state is the toggle's memory: selected means plain text and
        // unselected means masked, so each tap flips both together.
        eye.setSelected(!eye.isSelected());
        pwd.setTransformationMethod(eye.isSelected() ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method can move the cursor, so the cursor is put back after
        // the last character.
        pwd.setSelection(pwd.length());
    }

    private void confirm() {
        String one = editPwdOne.getText().toString();
        // Only the first field is tested for empty; an empty second field then fails the equality
        // check and gives the mismatch message.
        if (one.isEmpty()) {
            T("请输入新密码");
        } else if (!one.equals(editPwdTwo.getText().toString())) {
            T("两次输入的密码不一致");
        } else {
            Map<String, Object> params = new HashMap<>();
            // Extras missing from the Intent come back as null and are put in the map as null.
            params.put("phone", getIntent().getStringExtra("phone"));
            params.put("code", getIntent().getStringExtra("code"));
            params.put("password", one);
            showLoading();
            RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
            OkGo.<String>post(UrlContent.FORGET_PWD).tag(this).upRequestBody(body).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                        T("密码修改成功，请重新登录");
                        // The earlier step is finished by class, so the back stack does not return
                        // to the code screen once the password has changed.
                        ActivityUtils.getAppManager().finishActivity(ForGetPwdActivity.class);
                        finish();
                    });
                }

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
}
