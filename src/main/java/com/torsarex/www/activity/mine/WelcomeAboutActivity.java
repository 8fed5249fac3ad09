package com.torsarex.www.activity.mine;

import android.os.Bundle;

import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * About: the app's guide pages, one after the other in a BGABanner.
 */
public class WelcomeAboutActivity extends BaseActivity {
    BGABanner bannerGuideBackground;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bannerGuideBackground.setData(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3);
    }
}
