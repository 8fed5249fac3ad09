/*
 * Binds eight view fields of a LogisticsDetailActivity to views looked up by ID under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the window's decor view
 * as that root. Call unbind at most once, because a second call throws.
 */
package com.torsarex.www.activity.logisticsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value afterwards marks the bindings as released.
   */
  private LogisticsDetailActivity target;

  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under source or the view has another type; the
    // quoted string names the field in that error.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverTel = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_tel, "field 'tvDriverTel'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.logistics_detail_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.logistics_detail_ll_top, "field 'llTop'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.logistics_detail_rl_content, "field 'rlContent'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.logistics_detail_iv, "field 'iv'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind fails the null check above instead
    // of running twice.
    this.target = null;

    target.tvDriverName = null;
    target.tvDriverTel = null;
    target.rvList = null;
    target.tvReceiverAddress = null;
    target.llTop = null;
    target.rlContent = null;
    target.iv = null;
    target.tvNoData = null;
  }
}
