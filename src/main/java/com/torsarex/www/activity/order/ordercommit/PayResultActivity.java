/*
 * Shows the amount and description passed in the intent, marks the status image selected for a
 * success, and on click either closes every activity through the ActivityUtils manager (left
 * button) or just this screen (any other view).
 */
package com.torsarex.www.activity.order.ordercommit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.ActivityUtils;
import com.torsarex.www.widget.ShapeTextView;

/**
 * The result of a payment: the amount and what happened; back to the home screen or just close.
 */
public class PayResultActivity extends BaseActivity {
    ImageView ivShow;
    TextView tvMoney;
    TextView tvDes;
    ShapeTextView stvLeft;
    ShapeTextView stvRight;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // success defaults to false, so an intent without it shows the unselected image.
        ivShow.setSelected(getIntent().getBooleanExtra("success", false));
        tvMoney.setText("¥" + getIntent().getStringExtra("money"));
        tvDes.setText(getIntent().getStringExtra("des"));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.pay_result_stv_left) {
            ActivityUtils.getAppManager().finishAllActivity();
        } else {
            finish();
        }
    }
}
