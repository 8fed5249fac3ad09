package com.torsarex.www.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torsarex.www.R;
import com.torsarex.www.widget.ClearEditText;

import butterknife.ButterKnife;

/**
 * Login with phone or account and password.
 */
public class LoginActivity extends AppCompatActivity {
    ClearEditText editUsername;
    EditText editPwd;
    Button tvLogin;
    ImageView ivLoginLogo;
    TextView tvForgetPwdYzh;
    TextView yszc;
    TextView fwxy;
    CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
    }

    public void onLongClick(View view) {
    }
}
