package com.torsarex.www.activity.kese;

import android.view.View;
import android.widget.TextView;

import com.torsarex.www.bean.KesuItem;
import com.lzx.library.RecycleSetup;

// synthetic class
public final class KesuFragmentInitViewClickListener implements View.OnClickListener {
    public final TextView view;

    public final RecycleSetup setup;

    public final KesuItem item;

    public final KesuFragment fragment;

    public final int position;

    public KesuFragmentInitViewClickListener(TextView textView, RecycleSetup recycleSetup, KesuItem kesuItem, KesuFragment kesuFragment, int position) {
        this.view = textView;
        this.setup = recycleSetup;
        this.item = kesuItem;
        this.fragment = kesuFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The clicked View is passed last. The position is the one captured when the listener was
        // made, not read again at click time.
        KesuFragment$initView$1$1$1$1._lambda$2pfZ9DFDzV6iwv8IahqkUZh5C2w(this.view, this.setup, this.item, this.fragment, this.position, v);
    }
}
