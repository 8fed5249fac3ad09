/*
 * Reformats the field's text after every edit so that its characters show in space-separated
 * groups of four, keeping the caret at the end.
 */
package com.torsarex.www.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A bank-card number field: shows the digits in groups of four ("6222 0212 3456 7890").
 */
public class BandCardEditText extends AppCompatEditText {

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The regex adds a space after each four characters that have more text after
                // them, so there is never a trailing space: "62220212" becomes "6222 0212".
                String grouped = ToolBean.onRemoveBlankSpace(s.toString()).replaceAll("(.{4})(?=.)", "$1 ");
                // setText fires afterTextChanged again, and this equality check stops that second
                // pass from looping.
                if (!grouped.equals(s.toString())) {
                    setText(grouped);
                    // The caret always ends up at the end, even after an edit in the middle.
                    setSelection(grouped.length());
                }
            }
        });
    }
}
