package com.torsarex.www;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.eventbus.MainEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: home, cart and mine tabs.
 */
public class MainActivity extends BaseActivity {
    ImageView ivOne;
    TextView tvOne;
    LinearLayout llOneSmall;
    LinearLayout llOne;
    ImageView ivTwo;
    TextView tvTwo;
    LinearLayout llTwoSmall;
    RelativeLayout llTwo;
    ImageView ivFour;
    TextView tvFour;
    LinearLayout llFourSmall;
    LinearLayout llFour;
    FrameLayout fragment_container;
    TextView tvShopCarBageNum;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        if (event.getTag() == 1101) {
            new AlertDialog.Builder(this).setTitle("温馨提示").setMessage((String) event.getObject())
                    .setPositiveButton("知道了", null).show();
        }
    }
}
