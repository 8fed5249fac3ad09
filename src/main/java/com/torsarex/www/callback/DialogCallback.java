/*
 * Ties a BaseActivity's loading dialog to a request's lifetime. onStart shows the dialog only when
 * showDialog is true, but onFinish hides it whenever the activity is a BaseActivity, whatever the
 * flag. For any other Activity neither step does anything. Subclasses supply the success and error
 * handling.
 */
package com.torsarex.www.callback;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.torsarex.www.base.BaseActivity;

/**
 * A request callback that shows the screen's loading dialog while the request runs (when showDialog is set).
 */
public abstract class DialogCallback extends StringCallback {
    private final Activity activity;
    private final boolean showDialog;

    public DialogCallback(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart(PostRequest<String> request) {
        if (showDialog && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    @Override
    public void onFinish() {
        // Hides the dialog without checking showDialog, so a request made with showDialog false
        // also closes a dialog left open by another request.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dissMissLoading();
        }
    }
}
