/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup is an overlay laid over the whole activity, in its decor view: show() adds it there (the first time it
 * inflates getImplLayoutId() into it, then calls onCreate()), dismiss() takes it away. A touch outside the popup's
 * layout dismisses it unless the builder said otherwise; touches never reach the screen beneath.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View implView;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the implementation layout is in the popup, before it first shows. */
    protected void onCreate() {
    }

    /** Where the implementation layout sits in the overlay. */
    abstract void place(FrameLayout.LayoutParams params);

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(127, 0, 0, 0) : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity(getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) implView.getLayoutParams();
            place(params);
            addView(implView, params);
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            implView = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = event.getX() < implView.getLeft() || event.getX() > implView.getRight()
                || event.getY() < implView.getTop() || event.getY() > implView.getBottom();
        if (event.getAction() == MotionEvent.ACTION_UP && outside && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
