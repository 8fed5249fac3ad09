package com.torsarex.www.activityfragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torsarex.www.R;
import com.torsarex.www.activity.mine.WelcomeAboutActivity;
import com.torsarex.www.activity.set.UpdatePhonePswActivity;
import com.torsarex.www.base.BaseLazyFragment;

/**
 * The mine tab: the user and store, order counts and the entries to orders, account, addresses, favourites,
 * bank cards, service ratings, settings and switching stores.
 */
public class CMineFragment extends BaseLazyFragment {
    ImageView ivSetting;
    RoundedImageView imgHead;
    TextView tvName;
    LinearLayout llMyaccount;
    TextView tvMyaccount;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvDate;
    ImageView ivOrderRight;
    RelativeLayout rlMineOrder;
    TextView tvDaifukuanNum;
    TextView tvfenpifahuoNum;
    LinearLayout llDaifukuan;
    TextView tvDaifahuoNum;
    LinearLayout llDaifahuo;
    TextView tvDaishouhuoNum;
    LinearLayout llDaishouhuo;
    TextView tvDaipingjiaNum;
    LinearLayout llDaipingjia;
    LinearLayout llShouhou;
    TextView tvShouhouNum;
    LinearLayout llMyaddress;
    LinearLayout llMycollection;
    LinearLayout ll_my_bank_card;
    LinearLayout ll_my_bank_card2;
    View viewLine1;
    View viewLine2;
    LinearLayout ll_fenpifahuo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                new AlertDialog.Builder(getActivity()).setTitle("设置").setItems(new String[]{"修改登录密码", "关于我们"}, (dialog, which) ->
                        startActivity(which == 0 ? UpdatePhonePswActivity.class : WelcomeAboutActivity.class, null)).show();
                break;
        }
    }
}
