package com.torsarex.www;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * The main screen: home, cart and mine tabs.
 */
public class MainActivity extends AppCompatActivity {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
    }
}
