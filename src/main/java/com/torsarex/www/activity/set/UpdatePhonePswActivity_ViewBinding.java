/*
 * Connects an activity's screen to its view fields and click handling: the constructor looks up
 * each required view under a root view, casts it and stores it in the activity's fields. Two of
 * those views also get click listeners that forward to the activity's single onViewClicked method.
 * The binding remembers those two views so that unbind can later detach their listeners and null
 * every field it set. Construction must come before unbind, and unbind may run only once.
 */
package com.torsarex.www.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class UpdatePhonePswActivity_ViewBinding implements Unbinder {
  private UpdatePhonePswActivity target;

  /**
   * Kept only so unbind can remove the listeners later, since the activity's matching fields are
   * nulled first.
   */
  private View tvGetCodeView;
  private View btnCommitView;

  public UpdatePhonePswActivity_ViewBinding(UpdatePhonePswActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhonePswActivity_ViewBinding(final UpdatePhonePswActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewRed = Utils.findRequiredView(source, R.id.view_red_, "field 'viewRed'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", EditText.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // The description text is used in the error raised if the view is missing; it names both the
    // field and the click method because this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_get_code_phonepsw, "field 'tvGetCodePhonepsw' and method 'onViewClicked'");
    target.tvGetCodePhonepsw = Utils.castView(view, R.id.tv_get_code_phonepsw, "field 'tvGetCodePhonepsw'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhonePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call fail at the check above.
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.imgRight = null;
    target.viewRed = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvPhone = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;
    target.tvText = null;
    target.etInputCode = null;
    target.tvGetCodePhonepsw = null;
    target.btnCommit = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
