/*
 * Base adapter that splits row binding into two abstract steps: convert first fills the row via
 * setViewData, printing any JSONException, then always calls setEvent, both with the holder's
 * layout position. isFastClick is a static click debounce whose timestamp is shared by every
 * instance.
 */
package com.torsarex.www.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONException;

public abstract class CommentAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
    // 记录最后一次点击的时间
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 1000;//设置点击间隔时间

    public CommentAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public abstract void setViewData(BaseViewHolder holder,T item,int rposition) throws JSONException;
    public abstract void setEvent(BaseViewHolder holder,T item,int rposition) ;

    @Override
    protected void convert(BaseViewHolder holder,T item) {
        try {
            setViewData(holder,item,holder.getLayoutPosition());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setEvent(holder,item,holder.getLayoutPosition());
    }


    /**
     * Returns true when called less than 1000 ms after the previous call, e.g. calls at 0 and 600
     * ms make the second one true; every call, even a rejected one, moves the timestamp forward.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = true;
        if ( time - lastClickTime < FAST_CLICK_DELAY_TIME) {
            flag = true;
        }else{
            flag = false;
        }
        lastClickTime = time;
        return flag;
    }
}
