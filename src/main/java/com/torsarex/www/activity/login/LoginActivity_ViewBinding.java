/*
 * Binds a LoginActivity's view fields to views found by id under a source view, and wires their
 * click and long-click events to the activity's handlers. The constructor does all lookups and
 * listener setup. unbind reverses this by nulling the activity's fields and detaching every
 * listener it attached. Each view that received a listener is also kept in a field here, so unbind
 * can reach it. Bindings can be cleared only once.
 */
package com.torsarex.www.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and nulled by unbind; null here means the bindings were already
     * cleared.
     */
    private LoginActivity target;

    /**
     * Views that received listeners are held only so unbind can detach them later.
     */
    private View boundTvLoginView;

    private View boundIvLoginLogoView;

    private View boundTvForgetPwdYzhView;

    private View boundYszcView;

    private View boundFwxyView;

    private View boundCbAgreeView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or the required lookups below fail.
     */
    public LoginActivity_ViewBinding(LoginActivity activity)
    {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
     * throw, leaving the fields set before it in place.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source)
    {
        this.target = target;
        target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", ClearEditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // One view serves as both the field and the click source; the description string names
        // both for the failure message.
        View _view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(_view, R.id.tv_login, "field 'tvLogin'", Button.class);
        this.boundTvLoginView = _view;
        // A debouncing listener suppresses repeated clicks that arrive in quick succession before
        // forwarding one to the activity.
        _view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        _view = Utils.findRequiredView(source, R.id.login_iv_logo, "field 'ivLoginLogo' and method 'onLongClick'");
        target.ivLoginLogo = Utils.castView(_view, R.id.login_iv_logo, "field 'ivLoginLogo'", ImageView.class);
        this.boundIvLoginLogoView = _view;
        // Returning true marks the long press as consumed, so no ordinary click is delivered after
        // it.
        _view.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View clickedView)
            {
                target.onLongClick(clickedView);
                return true;
            }
        });
        // Several views share onViewClicked, so the handler must tell them apart by the clicked
        // view's id.
        _view = Utils.findRequiredView(source, R.id.tv_forget_pwd_yzh, "field 'tvForgetPwdYzh' and method 'onViewClicked'");
        target.tvForgetPwdYzh = Utils.castView(_view, R.id.tv_forget_pwd_yzh, "field 'tvForgetPwdYzh'", TextView.class);
        this.boundTvForgetPwdYzhView = _view;
        _view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        _view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
        target.yszc = Utils.castView(_view, R.id.yszc, "field 'yszc'", TextView.class);
        this.boundYszcView = _view;
        _view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        _view = Utils.findRequiredView(source, R.id.fwxy, "field 'fwxy' and method 'onViewClicked'");
        target.fwxy = Utils.castView(_view, R.id.fwxy, "field 'fwxy'", TextView.class);
        this.boundFwxyView = _view;
        _view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        // The checkbox still toggles its own state when clicked; this listener only forwards the
        // click to the activity.
        _view = Utils.findRequiredView(source, R.id.login_cb_agree, "field 'cbAgree' and method 'onViewClicked'");
        target.cbAgree = Utils.castView(_view, R.id.login_cb_agree, "field 'cbAgree'", CheckBox.class);
        this.boundCbAgreeView = _view;
        _view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears all bindings. The activity's fields are null afterwards, so code that runs later must
     * not use them.
     */
    public void unbind()
    {
        LoginActivity loginActivity = this.target;
        // A second call finds target already null and throws.
        if (loginActivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            loginActivity.editUsername = null;
            loginActivity.editPwd = null;
            loginActivity.tvLogin = null;
            loginActivity.ivLoginLogo = null;
            loginActivity.tvForgetPwdYzh = null;
            loginActivity.yszc = null;
            loginActivity.fwxy = null;
            loginActivity.cbAgree = null;
            // Removing the listeners drops the anonymous listeners' references to the activity, so
            // the views no longer keep it reachable.
            this.boundTvLoginView.setOnClickListener(null);
            this.boundTvLoginView = null;
            this.boundIvLoginLogoView.setOnLongClickListener(null);
            this.boundIvLoginLogoView = null;
            this.boundTvForgetPwdYzhView.setOnClickListener(null);
            this.boundTvForgetPwdYzhView = null;
            this.boundYszcView.setOnClickListener(null);
            this.boundYszcView = null;
            this.boundFwxyView.setOnClickListener(null);
            this.boundFwxyView = null;
            this.boundCbAgreeView.setOnClickListener(null);
            this.boundCbAgreeView = null;
        }
    }
}
