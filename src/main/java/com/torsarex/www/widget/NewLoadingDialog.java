package com.torsarex.www.widget;

import android.app.Dialog;
import android.content.Context;

import com.torsarex.www.R;

/**
 * The loading dialog of the screens that are no BaseActivity.
 */
public class NewLoadingDialog extends Dialog {

    public NewLoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
