/*
 * Looks up rv_store in the given view (the window's decor view by default) and assigns it to the
 * activity's rvStore field. unbind clears that field, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.torsarex.www.activity.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class LoginCheckStoreActivity_ViewBinding implements Unbinder {
    private LoginCheckStoreActivity target;

    public LoginCheckStoreActivity_ViewBinding(LoginCheckStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginCheckStoreActivity_ViewBinding(LoginCheckStoreActivity target, View source) {
        this.target = target;

        target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LoginCheckStoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvStore = null;
    }
}
