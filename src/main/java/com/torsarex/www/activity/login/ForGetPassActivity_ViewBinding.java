/*
 * Binds ForGetPassActivity's views for ButterKnife. The constructor looks up each required view by
 * id under a root view and stores it in the activity's fields, then hooks the get-code and commit
 * views to the activity's onViewClicked through debouncing listeners. unbind reverses this by
 * nulling every field, detaching both listeners and clearing its own reference to the activity, so
 * it may run only once per binding.
 */
package com.torsarex.www.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class ForGetPassActivity_ViewBinding implements Unbinder {
    private ForGetPassActivity target;

    private View view7f0905be;
    private View view7f090091;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public ForGetPassActivity_ViewBinding(ForGetPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForGetPassActivity_ViewBinding(final ForGetPassActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // message quotes the field name.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.viewRed = Utils.findRequiredView(source, R.id.view_red_, "field 'viewRed'");
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.etPayPsw = Utils.findRequiredViewAsType(source, R.id.et_pay_psw, "field 'etPayPsw'", EditText.class);
        target.etConfirmPayPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_psw, "field 'etConfirmPayPsw'", EditText.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        // Kept so unbind can remove this listener later.
        view7f0905be = view;
        // Both clickable views call the same onViewClicked, which must tell them apart by the view
        // it receives. The debouncing wrapper ignores a second click that arrives in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForGetPassActivity target = this.target;
        // A second unbind call fails here instead of going on to use fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.title = null;
        target.imgRight = null;
        target.viewRed = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvPhonenum = null;
        target.etPayPsw = null;
        target.etConfirmPayPsw = null;
        target.tvText = null;
        target.etInputCode = null;
        target.tvGetCode = null;
        target.btnCommit = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view7f0905be.setOnClickListener(null);
        view7f0905be = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
    }
}
