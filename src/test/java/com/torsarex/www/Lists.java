package com.torsarex.www;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of the lists on screen: lays the list out (Robolectric draws nothing by itself) and gives a row's view.
 */
public final class Lists {
    private Lists() {
    }

    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
