/*
 * Shows the signed-in user's profile and per-status order counts on the mine tab, and sends each
 * tap on its rows to the matching screen. onResume sends two independent OkGo posts, one for the
 * profile and balance and one for the counts. Each fills only its own views when its reply
 * arrives, so the two may finish in either order. onViewClicked maps the tapped view's id to an
 * activity start, adding a tab index, a bank-card key or the stored token as Intent extras where
 * the target needs them.
 */
package com.torsarex.www.activityfragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torsarex.www.R;
import com.torsarex.www.activity.MyBankCardActivity;
import com.torsarex.www.activity.collection.MyCollectionActivity;
import com.torsarex.www.activity.fuwupingjia.FuwuPingjiaListActivity;
import com.torsarex.www.activity.login.LoginCheckStoreActivity;
import com.torsarex.www.activity.mine.MineAccountActivity;
import com.torsarex.www.activity.mine.WelcomeAboutActivity;
import com.torsarex.www.activity.newaddress.EditAddressListActivity;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderListActivity;
import com.torsarex.www.activity.order.orderdiff.DiffOrderListActivity;
import com.torsarex.www.activity.order.orderpartial.PartialOrderListActivity;
import com.torsarex.www.activity.set.UpdatePhonePswActivity;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.UserInfoBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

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
    /**
     * The six count labels are filled with the strings of the ORDER_COUNTS reply exactly as given;
     * none is parsed as a number.
     */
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

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, not only once, so a balance or order count changed on
        // another screen shows when the user comes back to this tab.
        getUserInfo();
        getOrderCounts();
    }

    /** The counts of the orders to pay, ship, receive and rate, of the after-sales in progress and the owing orders. */
    private void getOrderCounts() {
        // This callback defines no onError, unlike getUserInfo, so a failed request leaves the
        // previous counts on screen and shows no toast.
        OkGo.<String>post(UrlContent.ORDER_COUNTS).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: once as BaseBean for comTools.parsingReturnData, and
                // again as a raw JSONObject inside the callback, because the counts are read by
                // key from "data" and not through a bean.
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    try {
                        // getJSONObject and each getString throw JSONException when "data" or a
                        // key is absent, which jumps to the toast; labels set before the missing
                        // key keep their new text and the later ones keep their old text.
                        JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                        tvDaifukuanNum.setText(data.getString("daifukuan"));
                        tvDaifahuoNum.setText(data.getString("daifahuo"));
                        tvDaishouhuoNum.setText(data.getString("daishouhuo"));
                        tvDaipingjiaNum.setText(data.getString("daipingjia"));
                        tvShouhouNum.setText(data.getString("shouhou"));
                        tvfenpifahuoNum.setText(data.getString("fenpifahuo"));
                    } catch (JSONException e) {
                        T("网络开小差，请稍后重试 ~");
                    }
                });
            }
        });
    }

    private void getUserInfo() {
        OkGo.<String>post(UrlContent.USER_INFO).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsed once outside the callback, so the lambda reads the same bean that
                // parsingReturnData was given.
                UserInfoBean bean = JsonUtils.parse(response.body(), UserInfoBean.class);
                comTools.parsingReturnData(bean, () -> {
                    UserInfoBean.DataBean data = bean.getData();
                    // Glide shows ic_head until the head image loads, and with(this fragment) ties
                    // the load to the fragment's lifecycle.
                    Glide.with(CMineFragment.this).load(data.getHeadImg()).apply(RequestOptions.placeholderOf(R.drawable.ic_head)).into(imgHead);
                    tvName.setText(data.getName());
                    tvPhone.setText(data.getPhone());
                    tvAddress.setText(data.getAddress());
                    tvDate.setText("展会时间：" + data.getDate());
                    // The balance is passed through BigDecimalUtils.keepTwoDecimalPlaces and shown
                    // after a yuan sign; the date line above carries a fixed exhibition-time
                    // label.
                    tvMyaccount.setText("¥" + BigDecimalUtils.keepTwoDecimalPlaces(data.getBalance()));
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                // The settings icon opens a two-item list: index 0 opens the change-login-password
                // screen and any other index opens the about screen.
                new AlertDialog.Builder(getActivity()).setTitle("设置").setItems(new String[]{"修改登录密码", "关于我们"}, (dialog, which) ->
                        startActivity(which == 0 ? UpdatePhonePswActivity.class : WelcomeAboutActivity.class, null)).show();
                break;
            case R.id.ll_myaccount:
                startActivity(MineAccountActivity.class, null);
                break;
            case R.id.ll_myaddress:
                startActivity(EditAddressListActivity.class, null);
                break;
            case R.id.ll_mycollection:
                startActivity(MyCollectionActivity.class, null);
                break;
            case R.id.ll_my_bank_card:
                // Both bank-card rows open MyBankCardActivity; only the "key" extra, 0 here and 1
                // for the second row, tells them apart.
                startActivity(new Intent(getActivity(), MyBankCardActivity.class).putExtra("key", 0));
                break;
            case R.id.ll_my_bank_card2:
                startActivity(new Intent(getActivity(), MyBankCardActivity.class).putExtra("key", 1));
                break;
            case R.id.rl_mine_order:
            case R.id.ll_daifukuan:
            case R.id.ll_daifahuo:
            case R.id.ll_daishouhuo:
                // The position of the tapped id in rows becomes the order list's tab index, in the
                // same order as its tabs: all, to pay, to ship, to receive. For example,
                // ll_daifahuo is found at index 2 and opens the to-ship tab. The loop always
                // stops, because only these four ids reach this case.
                int[] rows = {R.id.rl_mine_order, R.id.ll_daifukuan, R.id.ll_daifahuo, R.id.ll_daishouhuo};
                int tab = 0;
                while (rows[tab] != view.getId()) tab++;
                startActivity(new Intent(getActivity(), DeclareOrderListActivity.class).putExtra("targetPageIndex", tab));
                break;
            case R.id.ll_shouhou:
                startActivity(DiffOrderListActivity.class, null);
                break;
            case R.id.ll_fenpifahuo:
                // The partial-shipment list opens on its tab at index 2, passed under its own
                // extra name, targetPartialPageIndex.
                startActivity(new Intent(getActivity(), PartialOrderListActivity.class).putExtra("targetPartialPageIndex", 2));
                break;
            case R.id.iv_check_store:
                // The store-switch screen receives the token saved in PreferenceManager as an
                // extra.
                startActivity(new Intent(getActivity(), LoginCheckStoreActivity.class).putExtra("token", PreferenceManager.instance().getToken()));
                break;
            // The to-rate count row and the service-rating row open the same list.
            case R.id.ll_daipingjia:
            case R.id.ll_fuwupingjia:
                startActivity(FuwuPingjiaListActivity.class, null);
                break;
        }
    }
}
