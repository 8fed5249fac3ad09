/*
 * Sets up each screen in a fixed order in onCreate: it joins ActivityUtils' stack, sets the
 * layout, binds the views with ButterKnife, registers with EventBus if needed, and then hands
 * control to initView. onDestroy undoes these steps. The title bar helpers depend on initToolbar
 * having found their views, and the single loading dialog is created on first use and dismissed on
 * destroy.
 */
package com.torsarex.www.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.util.ActivityUtils;
import com.torsarex.www.util.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout of getLayoutResId(), binds its views, then calls initView.
 * It keeps the screen in ActivityUtils' stack, registers it with EventBus when it has @Subscribe methods, and
 * offers the title bar (layout include_title_bar), a loading dialog and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public ComTools comTools;
    public TextView tvRight;
    private LinearLayout toolbar;
    private ImageView imgBack;
    private TextView tvTitle;
    private Unbinder unbinder;
    private Dialog loading;

    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        comTools = new ComTools();
        ActivityUtils.getAppManager().addActivity(this);
        setContentView(getLayoutResId());
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // content just set.
        unbinder = ButterKnife.bind(this);
        // EventBus.register throws for a class with no @Subscribe methods, so the class is checked
        // first.
        if (hasSubscribers(getClass())) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so subclasses see bound views and active subscriptions.
        initView(savedInstanceState);
    }

    static boolean hasSubscribers(Class<?> cls) {
        // Walks up from the concrete class and stops at null or at any class whose name starts
        // with "android", which covers the framework and androidx bases. The first annotated
        // method found, of any visibility, ends the search.
        for (; cls != null && !cls.getName().startsWith("android"); cls = cls.getSuperclass()) {
            for (Method m : cls.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Screens without subscribers were never registered, so the guard makes them skip
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Dismissing here keeps a dialog that is still showing from outliving its window.
        dissMissLoading();
        ActivityUtils.getAppManager().popActivity(this);
    }

    /**
     * Must run before any of the title bar methods below, which use these fields, and the layout
     * must contain these ids.
     */
    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.title);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setBackBtn() {
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(v -> finish());
    }

    /**
     * Overloads Activity.setTitle, so a String argument lands here and needs initToolbar first.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setToolbarBgColor(int color, boolean lightContent) {
        toolbar.setBackgroundColor(color);
        // lightContent picks white, and otherwise black, for both the title text and the back icon
        // tint.
        int content = getResources().getColor(lightContent ? R.color.white : R.color.black000);
        tvTitle.setTextColor(content);
        imgBack.setColorFilter(content);
    }

    public void setTvRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setTvRightClickListener(String text, View.OnClickListener listener) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }

    public void showLoading() {
        // One dialog per screen, built on first use; the back key and outside taps cannot cancel
        // it, and its window background is transparent.
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(R.layout.dialog_loading);
            loading.setCancelable(false);
            loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Skipped while the screen is finishing.
        if (!isFinishing()) loading.show();
    }

    public void dissMissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    public void T(String msg) {
        T.showShort(this, msg);
    }

    /** True for a tap that follows the last one within a second, which then is dropped. */
    public static boolean isFastClick() {
        return CommentAdapter.isFastClick();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
