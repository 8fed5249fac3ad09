/*
 * Binds a MainActivity's views to its fields and routes clicks on three container layouts to its
 * onViewClicked method, and can undo that binding. The constructor looks up each view under a
 * source root, casts it to the field's type and assigns it on the target. It keeps the three
 * clickable views in its own fields so that unbind can detach their listeners later. unbind may
 * run only once, because it clears the target reference first.
 */
package com.torsarex.www;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f090308;

  private View view7f09031d;

  private View view7f0902fa;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.llOneSmall = Utils.findRequiredViewAsType(source, R.id.ll_one_small, "field 'llOneSmall'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener; the view is kept in view7f090308 so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    view7f090308 = view;
    // All three listeners call the same onViewClicked with the clicked view, and each captures
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llTwoSmall = Utils.findRequiredViewAsType(source, R.id.ll_two_small, "field 'llTwoSmall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    // This container is cast to RelativeLayout, unlike the other two, so the llTwo field must be
    // declared with that type.
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", RelativeLayout.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.llFourSmall = Utils.findRequiredViewAsType(source, R.id.ll_four_small, "field 'llFourSmall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
    target.tvShopCarBageNum = Utils.findRequiredViewAsType(source, R.id.shop_car_bage_tv_number, "field 'tvShopCarBageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call fails the check above.
    this.target = null;

    target.ivOne = null;
    target.tvOne = null;
    target.llOneSmall = null;
    target.llOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.llTwoSmall = null;
    target.llTwo = null;
    target.ivFour = null;
    target.tvFour = null;
    target.llFourSmall = null;
    target.llFour = null;
    target.fragment_container = null;
    target.tvShopCarBageNum = null;

    // Removing the listeners drops their captured references to the activity.
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
  }
}
