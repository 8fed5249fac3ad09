/*
 * Finds eighteen views of AHomeFragment under a source view and stores them in the fragment's
 * fields, then releases them on unbind. The constructor looks up each view by id and checks its
 * type. unbind clears the stored target and then nulls the same eighteen fields, so the fragment
 * must not touch these fields after unbinding.
 */
package com.torsarex.www.activityfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AHomeFragment_ViewBinding implements Unbinder {
    private AHomeFragment target;

    /**
     * There is no single-argument constructor, so the caller must pass the fragment's inflated
     * root view. Each lookup throws if its id is missing or the view has another type, which
     * leaves any fields assigned before it already set.
     */
    public AHomeFragment_ViewBinding(AHomeFragment target, View source) {
        this.target = target;

        target.rv_oneLevel = Utils.findRequiredViewAsType(source, R.id.rv_oneLevel, "field 'rv_oneLevel'", RecyclerView.class);
        target.rv_twoLevel = Utils.findRequiredViewAsType(source, R.id.rv_twoLevel, "field 'rv_twoLevel'", RecyclerView.class);
        target.rv_threeLevel = Utils.findRequiredViewAsType(source, R.id.rv_threeLevel, "field 'rv_threeLevel'", RecyclerView.class);
        target.rv_popOneLevel = Utils.findRequiredViewAsType(source, R.id.rv_popOneLevel, "field 'rv_popOneLevel'", RecyclerView.class);
        // The field rv_goods is filled from the view with id recycle_right, so the field name and
        // layout id differ; renaming either side must keep this pairing.
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'rv_goods'", RecyclerView.class);
        target.llToSearch = Utils.findRequiredViewAsType(source, R.id.ll_to_search, "field 'llToSearch'", LinearLayout.class);
        target.ll_none = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'll_none'", LinearLayout.class);
        target.ll_popOneLevel = Utils.findRequiredViewAsType(source, R.id.ll_popOneLevel, "field 'll_popOneLevel'", LinearLayout.class);
        target.ll_oneLevelClose = Utils.findRequiredViewAsType(source, R.id.ll_oneLevelClose, "field 'll_oneLevelClose'", LinearLayout.class);
        // The layout must declare a SmartRefreshLayout under this id, or the type check in the
        // lookup throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.relMessage = Utils.findRequiredViewAsType(source, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
        target.ivReddot = Utils.findRequiredViewAsType(source, R.id.iv_reddot, "field 'ivReddot'", ImageView.class);
        target.iv_oneLevelMore = Utils.findRequiredViewAsType(source, R.id.iv_oneLevelMore, "field 'iv_oneLevelMore'", ImageView.class);
        target.iv_threeLevelMore = Utils.findRequiredViewAsType(source, R.id.iv_threeLevelMore, "field 'iv_threeLevelMore'", ImageView.class);
        target.ll_popThreeLevel = Utils.findRequiredViewAsType(source, R.id.ll_popThreeLevel, "field 'll_popThreeLevel'", LinearLayout.class);
        target.ll_popThreeLevelClose = Utils.findRequiredViewAsType(source, R.id.ll_popThreeLevelClose, "field 'll_popThreeLevelClose'", LinearLayout.class);
        target.ll_threeLevel = Utils.findRequiredViewAsType(source, R.id.ll_threeLevel, "field 'll_threeLevel'", LinearLayout.class);
        target.rv_popThreeLevel = Utils.findRequiredViewAsType(source, R.id.rv_popThreeLevel, "field 'rv_popThreeLevel'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AHomeFragment target = this.target;
        // A null target means unbind already ran; throwing here stops a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared here, so the fragment holds no view
        // references once unbound; a field added above needs a matching null here.
        target.rv_oneLevel = null;
        target.rv_twoLevel = null;
        target.rv_threeLevel = null;
        target.rv_popOneLevel = null;
        target.rv_goods = null;
        target.llToSearch = null;
        target.ll_none = null;
        target.ll_popOneLevel = null;
        target.ll_oneLevelClose = null;
        target.smartRefreshLayout = null;
        target.relMessage = null;
        target.ivReddot = null;
        target.iv_oneLevelMore = null;
        target.iv_threeLevelMore = null;
        target.ll_popThreeLevel = null;
        target.ll_popThreeLevelClose = null;
        target.ll_threeLevel = null;
        target.rv_popThreeLevel = null;
    }
}
