package com.torsarex.www.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.base.BaseActivity;

/**
 * Base of the order detail screens. Their layouts include include_page_state, the page-state cover (loading,
 * error with its reload, empty) over the content; changePageState shows one of its pages or, for "NORMAL",
 * uncovers the content.
 */
public abstract class BaseOrderDetailActivity extends BaseActivity {
    View mStateLayout;
    LinearLayout ll_page_state_error;
    LinearLayout ll_page_state_empty;
    LinearLayout ll_page_state_loading;

    /** "INIT" (loading), "NORMAL", "ERROR" or "EMPTY". */
    public void changePageState(String state) {
        mStateLayout.setVisibility("NORMAL".equals(state) ? View.GONE : View.VISIBLE);
        ll_page_state_loading.setVisibility("INIT".equals(state) ? View.VISIBLE : View.GONE);
        ll_page_state_error.setVisibility("ERROR".equals(state) ? View.VISIBLE : View.GONE);
        ll_page_state_empty.setVisibility("EMPTY".equals(state) ? View.VISIBLE : View.GONE);
    }

    /** The list shows no glow at its ends. */
    public void setOverScroll(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
