/*
 * Wires SetNewPwdActivity's views: two password fields, two eye icons, a confirm button and a
 * previous-step text. The eye icons and the confirm button send their clicks to onViewClicked
 * through debouncing listeners. This class keeps its own references to those three clickable views
 * so unbind can remove their listeners. unbind nulls the target's fields, and any call after the
 * first throws IllegalStateException.
 */
package com.torsarex.www.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
    private SetNewPwdActivity target;

    /**
     * These three fields are held only so unbind can detach their click listeners.
     */
    private View ivPwdOneEyeView;
    private View ivPwdTwoEyeView;
    private View tvConfirmView;

    public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view. findRequiredView fetches it, and castView
        // assigns it to the typed field; the quoted strings name the field for error messages.
        View view;
        target.editPwdOne = Utils.findRequiredViewAsType(source, R.id.edit_pwd_one, "field 'editPwdOne'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_one_eye, "field 'ivPwdOneEye' and method 'onViewClicked'");
        target.ivPwdOneEye = Utils.castView(view, R.id.iv_pwd_one_eye, "field 'ivPwdOneEye'", ImageView.class);
        this.ivPwdOneEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.editPwdTwo = Utils.findRequiredViewAsType(source, R.id.edit_pwd_two, "field 'editPwdTwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_two_eye, "field 'ivPwdTwoEye' and method 'onViewClicked'");
        target.ivPwdTwoEye = Utils.castView(view, R.id.iv_pwd_two_eye, "field 'ivPwdTwoEye'", ImageView.class);
        this.ivPwdTwoEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // The previous-step text is bound without a listener, so its clicks never reach
        // onViewClicked.
        target.tvPreviousStep = Utils.findRequiredViewAsType(source, R.id.tv_previous_step, "field 'tvPreviousStep'", TextView.class);
    }

    @Override
    public void unbind() {
        SetNewPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, which is what makes a second unbind fail the
        // null check above.
        this.target = null;

        target.editPwdOne = null;
        target.ivPwdOneEye = null;
        target.editPwdTwo = null;
        target.ivPwdTwoEye = null;
        target.tvConfirm = null;
        target.tvPreviousStep = null;

        this.ivPwdOneEyeView.setOnClickListener(null);
        this.ivPwdOneEyeView = null;
        this.ivPwdTwoEyeView.setOnClickListener(null);
        this.ivPwdTwoEyeView = null;
        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
    }
}
