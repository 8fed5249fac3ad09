/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, com.contrarywind.view), which no registry here serves: a
 * small stand-in written from the app's calls.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * The picker is the app's layout at the bottom of a dimmed overlay in the given parent view. Its wheels are the
 * WheelViews with the ids options1, options2 and options3 in that layout; returnData() reports their chosen indexes
 * to the select listener.
 */
public class OptionsPickerView {
    private final OnOptionsSelectListener listener;
    private final ViewGroup decorView;
    private final FrameLayout overlay;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             float lineSpacingMultiplier, ViewGroup decorView) {
        this.listener = listener;
        this.decorView = decorView;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.argb(96, 0, 0, 0));
        overlay.setClickable(true);
        contentView = LayoutInflater.from(context).inflate(layoutRes, overlay, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        overlay.addView(contentView, params);
        for (int i = 0; i < wheels.length; i++) {
            int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
            wheels[i] = contentView.findViewById(id);
            wheels[i].setLineSpacingMultiplier(lineSpacingMultiplier);
        }
        customListener.customLayout(contentView);
    }

    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        wheels[0].setItems(options1Items);
        wheels[1].setItems(options2Items);
        wheels[2].setItems(options3Items);
    }

    public void show() {
        if (overlay.getParent() == null) {
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        decorView.removeView(overlay);
    }

    public void returnData() {
        listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(),
                contentView);
    }
}
