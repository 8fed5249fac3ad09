/*
 * Three tab fragments share fragment_container and are switched by hide and show, not by replace,
 * so each keeps its views while hidden. initView adds them, or takes back the ones the fragment
 * manager restored, and then shows tab 0. The cart badge is fetched at start and again whenever a
 * MainEvent with tag 0 arrives. A MainEvent with tag 1101 opens a dialog whose message is the
 * event's object.
 */
package com.torsarex.www;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.activityfragment.AHomeFragment;
import com.torsarex.www.activityfragment.BGouWuCarFragment;
import com.torsarex.www.activityfragment.CMineFragment;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.CountBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.MainEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;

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

    /**
     * The array's index is the tab index used by showTab and by the tags "tab0" to "tab2";
     * initView may swap in restored instances.
     */
    private final Fragment[] fragments = {new AHomeFragment(), new BGouWuCarFragment(), new CMineFragment()};

    @Override
    public void initView(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity takes back the tabs that the manager restored instead of adding more.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) fragments[i] = restored;
            else transaction.add(R.id.fragment_container, fragments[i], "tab" + i);
        }
        // commitNow adds the fragments at once, so the hide and show in showTab apply to fragments
        // that are already attached.
        transaction.commitNow();
        showTab(0);
        requestCartCount();
    }

    public void onViewClicked(View view) {
        // Any view other than llOne or llTwo opens the third tab.
        showTab(view == llOne ? 0 : view == llTwo ? 1 : 2);
    }

    /** Shows the tab's fragment and marks the tab. */
    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) transaction.show(fragments[i]);
            else transaction.hide(fragments[i]);
        }
        transaction.commitNow();
        // Rows follow the order of fragments; the ivFour and tvFour pair belongs to the third tab,
        // index 2.
        View[][] tabs = {{ivOne, tvOne}, {ivTwo, tvTwo}, {ivFour, tvFour}};
        for (int i = 0; i < tabs.length; i++) {
            for (View v : tabs[i]) v.setSelected(i == tab);
        }
    }

    /** The cart badge: the number of lines in the cart. */
    private void requestCartCount() {
        OkGo.<String>post(UrlContent.CART_COUNT).tag(this).execute(new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                CountBean bean = JsonUtils.parse(response.body(), CountBean.class);
                if (bean.getData() != null) {
                    int count = bean.getData().getCount();
                    // A count of 150 shows as "99+", and a count of 0 hides the badge on the next
                    // line.
                    tvShopCarBageNum.setText(count > 99 ? "99+" : String.valueOf(count));
                    tvShopCarBageNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * MAIN delivery keeps the view changes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        if (event.getTag() == 0) {
            requestCartCount();
        } else if (event.getTag() == 1101) {
            // The event's object must be a String, or the cast fails.
            new AlertDialog.Builder(this).setTitle("温馨提示").setMessage((String) event.getObject())
                    .setPositiveButton("知道了", null).show();
        }
    }
}
