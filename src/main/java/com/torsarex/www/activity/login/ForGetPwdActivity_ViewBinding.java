/*
 * Binds ForGetPwdActivity's phone and SMS-code inputs and its get-code and confirm views for
 * ButterKnife, routing both clicks to the activity's onViewClicked through debouncing listeners.
 * unbind nulls the four fields, detaches the two listeners and throws if called again.
 */
package com.torsarex.www.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ClearEditText;
import com.torsarex.www.widget.CountDownTimerButton;

public class ForGetPwdActivity_ViewBinding implements Unbinder {
    private ForGetPwdActivity target;

    private View view7f0905be;
    private View view7f0905a0;

    public ForGetPwdActivity_ViewBinding(ForGetPwdActivity target) {
        // Searches the activity's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ForGetPwdActivity_ViewBinding(final ForGetPwdActivity target, View source) {
        this.target = target;

        // editPhone is looked up as the app's ClearEditText and tvGetCode below as a
        // CountDownTimerButton. The layout must use those widget classes for these ids, or the
        // cast fails with an exception.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ClearEditText.class);
        target.editSmscode = Utils.findRequiredViewAsType(source, R.id.edit_smscode, "field 'editSmscode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", CountDownTimerButton.class);
        view7f0905be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f0905a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForGetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editSmscode = null;
        target.tvGetCode = null;
        target.tvConfirm = null;

        // Listeners are removed through the saved views, since the target's tvGetCode and
        // tvConfirm fields were already set to null above.
        view7f0905be.setOnClickListener(null);
        view7f0905be = null;
        view7f0905a0.setOnClickListener(null);
        view7f0905a0 = null;
    }
}
