/*
 * Binds the views of a CMineFragment layout with ButterKnife. The constructor finds each view by
 * id under a root view, casts it into the matching fragment field, and gives each clickable view a
 * debouncing listener. Every listener calls the fragment's single onViewClicked(View), so that
 * method must tell the views apart by id. The private view fields keep the clickable views so that
 * unbind() can detach their listeners. unbind() may run only once, and after it the fragment's
 * bound fields are null.
 */
package com.torsarex.www.activityfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value means the bindings are already
   * cleared.
   */
  private CMineFragment target;

  /**
   * Each view field keeps a clickable view apart from the fragment's own fields, so unbind() can
   * still remove the listener after those fields are nulled. The iv_check_store and ll_fuwupingjia
   * views have no fragment field at all.
   */
  private View viewIvSetting;

  private View viewLlMyaccount;

  private View viewRlMineOrder;

  private View viewLlDaifukuan;

  private View viewLlDaifahuo;

  private View viewLlDaishouhuo;

  private View viewLlDaipingjia;

  private View viewLlShouhou;

  private View viewLlMyaddress;

  private View viewLlMycollection;

  private View viewLlMyBankCard;

  private View viewLlMyBankCard2;

  private View viewLlFenpifahuo;

  private View viewIvCheckStore;

  private View viewLlFuwupingjia;

  /**
   * The fragment's fields are assigned in place, so the fragment must declare each named field
   * with a compatible type. If a required id is missing, the constructor throws partway: fields
   * assigned before that point stay set and no binding object is returned.
   */
  public CMineFragment_ViewBinding(final CMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The quoted text only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the same description on a
    // mismatch, instead of failing later at a field access.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // The debouncing listener drops further clicks until a posted reset runs on the main thread,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the one handler branch on its id. The anonymous class captures target,
        // which is why unbind() must clear this listener to release the fragment.
        target.onViewClicked(v);
      }
    });
    // A view with no click handler is found and cast in one step and is not kept privately,
    // because unbind() only needs to null it on the fragment.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_myaccount, "field 'llMyaccount' and method 'onViewClicked'");
    target.llMyaccount = Utils.castView(view, R.id.ll_myaccount, "field 'llMyaccount'", LinearLayout.class);
    viewLlMyaccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyaccount = Utils.findRequiredViewAsType(source, R.id.tv_myaccount, "field 'tvMyaccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivOrderRight = Utils.findRequiredViewAsType(source, R.id.iv_order_right, "field 'ivOrderRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_order, "field 'rlMineOrder' and method 'onViewClicked'");
    target.rlMineOrder = Utils.castView(view, R.id.rl_mine_order, "field 'rlMineOrder'", RelativeLayout.class);
    viewRlMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDaifukuanNum = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan_num, "field 'tvDaifukuanNum'", TextView.class);
    target.tvfenpifahuoNum = Utils.findRequiredViewAsType(source, R.id.tv_fenpifahuo_num, "field 'tvfenpifahuoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_daifukuan, "field 'llDaifukuan' and method 'onViewClicked'");
    target.llDaifukuan = Utils.castView(view, R.id.ll_daifukuan, "field 'llDaifukuan'", LinearLayout.class);
    viewLlDaifukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDaifahuoNum = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_num, "field 'tvDaifahuoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_daifahuo, "field 'llDaifahuo' and method 'onViewClicked'");
    target.llDaifahuo = Utils.castView(view, R.id.ll_daifahuo, "field 'llDaifahuo'", LinearLayout.class);
    viewLlDaifahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDaishouhuoNum = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo_num, "field 'tvDaishouhuoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_daishouhuo, "field 'llDaishouhuo' and method 'onViewClicked'");
    target.llDaishouhuo = Utils.castView(view, R.id.ll_daishouhuo, "field 'llDaishouhuo'", LinearLayout.class);
    viewLlDaishouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDaipingjiaNum = Utils.findRequiredViewAsType(source, R.id.tv_daipingjia_num, "field 'tvDaipingjiaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_daipingjia, "field 'llDaipingjia' and method 'onViewClicked'");
    target.llDaipingjia = Utils.castView(view, R.id.ll_daipingjia, "field 'llDaipingjia'", LinearLayout.class);
    viewLlDaipingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouhou, "field 'llShouhou' and method 'onViewClicked'");
    target.llShouhou = Utils.castView(view, R.id.ll_shouhou, "field 'llShouhou'", LinearLayout.class);
    viewLlShouhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShouhouNum = Utils.findRequiredViewAsType(source, R.id.tv_shouhou_num, "field 'tvShouhouNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_myaddress, "field 'llMyaddress' and method 'onViewClicked'");
    target.llMyaddress = Utils.castView(view, R.id.ll_myaddress, "field 'llMyaddress'", LinearLayout.class);
    viewLlMyaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycollection, "field 'llMycollection' and method 'onViewClicked'");
    target.llMycollection = Utils.castView(view, R.id.ll_mycollection, "field 'llMycollection'", LinearLayout.class);
    viewLlMycollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bank_card, "field 'll_my_bank_card' and method 'onViewClicked'");
    target.ll_my_bank_card = Utils.castView(view, R.id.ll_my_bank_card, "field 'll_my_bank_card'", LinearLayout.class);
    viewLlMyBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bank_card2, "field 'll_my_bank_card2' and method 'onViewClicked'");
    target.ll_my_bank_card2 = Utils.castView(view, R.id.ll_my_bank_card2, "field 'll_my_bank_card2'", LinearLayout.class);
    viewLlMyBankCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine1 and viewLine2 are typed as plain View with no cast, so any view type in the layout
    // fits them.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.ll_fenpifahuo, "field 'll_fenpifahuo' and method 'onViewClicked'");
    target.ll_fenpifahuo = Utils.castView(view, R.id.ll_fenpifahuo, "field 'll_fenpifahuo'", LinearLayout.class);
    viewLlFenpifahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here. The fragment gets no field for this view, which is why
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_check_store, "method 'onViewClicked'");
    viewIvCheckStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like iv_check_store, this view reaches the fragment only as the v passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_fuwupingjia, "method 'onViewClicked'");
    viewLlFuwupingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CMineFragment target = this.target;
    // Reading into a local first means a second call fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's hold on the old layout. Fragment code that touches
    // them after unbind() will get a NullPointerException.
    target.ivSetting = null;
    target.imgHead = null;
    target.tvName = null;
    target.llMyaccount = null;
    target.tvMyaccount = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.ivOrderRight = null;
    target.rlMineOrder = null;
    target.tvDaifukuanNum = null;
    target.tvfenpifahuoNum = null;
    target.llDaifukuan = null;
    target.tvDaifahuoNum = null;
    target.llDaifahuo = null;
    target.tvDaishouhuoNum = null;
    target.llDaishouhuo = null;
    target.tvDaipingjiaNum = null;
    target.llDaipingjia = null;
    target.llShouhou = null;
    target.tvShouhouNum = null;
    target.llMyaddress = null;
    target.llMycollection = null;
    target.ll_my_bank_card = null;
    target.ll_my_bank_card2 = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.ll_fenpifahuo = null;

    // Each listener is removed before its field is nulled, because the listener still refers to
    // the fragment and the view could otherwise keep it reachable.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlMyaccount.setOnClickListener(null);
    viewLlMyaccount = null;
    viewRlMineOrder.setOnClickListener(null);
    viewRlMineOrder = null;
    viewLlDaifukuan.setOnClickListener(null);
    viewLlDaifukuan = null;
    viewLlDaifahuo.setOnClickListener(null);
    viewLlDaifahuo = null;
    viewLlDaishouhuo.setOnClickListener(null);
    viewLlDaishouhuo = null;
    viewLlDaipingjia.setOnClickListener(null);
    viewLlDaipingjia = null;
    viewLlShouhou.setOnClickListener(null);
    viewLlShouhou = null;
    viewLlMyaddress.setOnClickListener(null);
    viewLlMyaddress = null;
    viewLlMycollection.setOnClickListener(null);
    viewLlMycollection = null;
    viewLlMyBankCard.setOnClickListener(null);
    viewLlMyBankCard = null;
    viewLlMyBankCard2.setOnClickListener(null);
    viewLlMyBankCard2 = null;
    viewLlFenpifahuo.setOnClickListener(null);
    viewLlFenpifahuo = null;
    viewIvCheckStore.setOnClickListener(null);
    viewIvCheckStore = null;
    // This is the last listener set in the constructor. A new clickable binding needs a matching
    // pair of lines here, or its listener keeps the fragment alive.
    viewLlFuwupingjia.setOnClickListener(null);
    viewLlFuwupingjia = null;
  }
}
