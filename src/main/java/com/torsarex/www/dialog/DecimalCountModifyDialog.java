/*
 * Its constructor is private, so the dialog can only be made through Builder: set a title, the
 * starting count and the callback, then create. create builds an AlertDialog around a single
 * numeric EditText and wires its two buttons. 取消 has an empty handler, so it only closes the
 * dialog. 确定 reads the box and reports the number to the callback.
 */
package com.torsarex.www.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.torsarex.www.util.BigDecimalUtils;

/**
 * Asks for a new count (decimals allowed) in an edit box that starts with the current one; 确定 hands the number
 * (0 when the box is empty) to the Builder's PositiveBtClickImp.
 */
public class DecimalCountModifyDialog extends AlertDialog {

    private DecimalCountModifyDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public interface PositiveBtClickImp {
            void positiveClick(double num);
        }

        private final Context context;
        private String title = "";
        /**
         * Defaults to 0 when setCount is never called.
         */
        private double count;
        private PositiveBtClickImp positiveBtClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCount(double count) {
            this.count = count;
            return this;
        }

        public Builder setPositiveBtClick(PositiveBtClickImp positiveBtClick) {
            this.positiveBtClick = positiveBtClick;
            return this;
        }

        public DecimalCountModifyDialog create() {
            DecimalCountModifyDialog dialog = new DecimalCountModifyDialog(context);
            EditText input = new EditText(context);
            // The decimal flag allows a point, but there is no signed flag, so a minus sign cannot
            // be typed.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // String.valueOf on a double always includes a fraction, e.g. 3 becomes "3.0", and
            // removeInvalidZero then processes that text before it is shown.
            input.setText(BigDecimalUtils.removeInvalidZero(String.valueOf(count)));
            dialog.setTitle(title);
            dialog.setView(input);
            dialog.setButton(BUTTON_NEGATIVE, "取消", (d, which) -> {
            });
            dialog.setButton(BUTTON_POSITIVE, "确定", (d, which) -> {
                // The text is trimmed first, so a box holding only spaces also counts as empty.
                String text = input.getText().toString().trim();
                // Only an empty box becomes 0; any other text goes to Double.parseDouble.
                // positiveBtClick must have been set before 确定 is pressed.
                positiveBtClick.positiveClick(text.isEmpty() ? 0 : Double.parseDouble(text));
            });
            return dialog;
        }
    }
}
