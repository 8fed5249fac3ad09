package com.torsarex.www.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.www.R;

import java.util.List;

/**
 * Base of the order list adapters (an order's row, or its goods): a row shows at most showMinCount goods until
 * expanded, its footer buttons take one of three styles, and the list has an empty view.
 */
public abstract class BaseOrderGroupAdapter<T> extends CommentAdapter<T> {
    protected int showMinCount = 2;
    private final Context context;

    public BaseOrderGroupAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    /** Turns the arrow down (expanded) or back up. */
    public void doArrowAnim(boolean expand, ImageView arrow) {
        ObjectAnimator.ofFloat(arrow, "rotation", expand ? 0f : 180f, expand ? 180f : 0f).start();
    }

    /** type 0: a plain (grey) button, 1: a highlighted one, 2: hidden. */
    public void setBaseButtonStyle(TextView tv, int type, String text) {
        tv.setText(text);
        tv.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        tv.setSelected(type == 1);
    }

    public View getRvEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无订单");
        return view;
    }
}
