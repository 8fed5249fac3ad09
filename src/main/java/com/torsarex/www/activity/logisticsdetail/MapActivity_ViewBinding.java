/*
 * Binds MapActivity's view fields to the views of its layout and later releases them. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * looks up each id under the given root and stores it, typed, on the activity. unbind clears those
 * fields and may run only once per binding.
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

import com.amap.api.maps.MapView;
import com.torsarex.www.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Uses the decor view as the root so that any view in the activity's window can be found.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name appears in that error message.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverTel = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_tel, "field 'tvDriverTel'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_car_num, "field 'tvCarNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.logistics_detail_ll_top, "field 'llTop'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.logistics_detail_rl_content, "field 'rlContent'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.logistics_detail_iv, "field 'iv'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_no_data, "field 'tvNoData'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_receiver_address, "field 'tv_receiver'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_detail_rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.tvDriverName = null;
    target.tvDriverTel = null;
    target.tvCarNum = null;
    target.llTop = null;
    target.rlContent = null;
    target.iv = null;
    target.tvNoData = null;
    target.tv_receiver = null;
    target.recyclerView = null;
    target.mapView = null;
  }
}
