/*
 * Builds a one-button notice dialog: the Builder stores the text, then create() inflates the
 * layout, puts the text in it, makes the button dismiss the dialog and clears the window
 * background.
 */
package com.torsarex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torsarex.www.R;

/**
 * A notice ("温馨提示") with one button that closes it.
 */
public class WarmTipsDialog extends Dialog {

    /**
     * Private, so a dialog comes only from Builder.create().
     */
    private WarmTipsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public WarmTipsDialog create() {
            WarmTipsDialog dialog = new WarmTipsDialog(context);
            // Inflated without a parent, so the dialog's content view decides how it is laid out.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_warm_tips, null);
            ((TextView) view.findViewById(R.id.tv_content)).setText(content);
            // The lambda captures this dialog, so each created dialog's button closes only that
            // dialog.
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            // A transparent window background lets the layout's own edges show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }
    }
}
