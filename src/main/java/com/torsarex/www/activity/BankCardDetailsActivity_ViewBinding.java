/*
 * Butter Knife binding for BankCardDetailsActivity. The constructor looks up each @BindView id
 * under the source view and assigns it, cast to its declared type, to the matching field; unbind
 * clears those fields. The one-argument constructor binds against the activity's decor view, so it
 * has to run after the content view has been set.
 */
package com.torsarex.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class BankCardDetailsActivity_ViewBinding implements Unbinder {
  private BankCardDetailsActivity target;

  @UiThread
  public BankCardDetailsActivity_ViewBinding(BankCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardDetailsActivity_ViewBinding(BankCardDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or has the wrong view type, so the layout and the field declarations must stay in
    // step.
    target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.iv_bank_card, "field 'ivBankCard'", ImageView.class);
    target.tvBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'tvBankCardName'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
    target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RelativeLayout.class);
    target.liUpphone = Utils.findRequiredViewAsType(source, R.id.li_upphone, "field 'liUpphone'", LinearLayout.class);
    target.titleBgRl = Utils.findRequiredViewAsType(source, R.id.title_bg_rl, "field 'titleBgRl'", RelativeLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardDetailsActivity target = this.target;
    // unbind may run only once: target is nulled first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankCard = null;
    target.tvBankCardName = null;
    target.tvBankCardType = null;
    target.tvBankCardCode = null;
    target.rvItem = null;
    target.liUpphone = null;
    target.titleBgRl = null;
    target.llBack = null;
  }
}
