/*
 * A confirm dialog configured in a chain: construct it with the content and a listener, optionally
 * call setTitle and the button setters, then show it. onCreate reads those fields, so the setters
 * must run before the dialog is first shown; later calls change nothing on screen. Both buttons go
 * through one onClick.
 */
package com.torsarex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torsarex.www.R;

/**
 * A confirm dialog: an optional title, the content, and a cancel and a confirm button. Either
 * button closes it and reports to the listener whether the user confirmed.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    private String title;
    private String negativeName;
    private String positiveName;

    public CommomDialog(Context context, String content, OnCloseListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // A transparent window background means only the layout's own drawn background is visible,
        // not the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView titleTxt = findViewById(R.id.commom_dialog_title);
        // A null or empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        ((TextView) findViewById(R.id.commom_dialog_content)).setText(content);
        TextView cancelTxt = findViewById(R.id.commom_dialog_cancel);
        TextView submitTxt = findViewById(R.id.commom_dialog_submit);
        // A null or empty name keeps the label the layout defines.
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports. confirm is true only for the submit view; the cancel view
        // reports false.
        dismiss();
        listener.onClick(this, v.getId() == R.id.commom_dialog_submit);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
