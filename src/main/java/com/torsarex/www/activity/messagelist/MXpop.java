/*
 * A popup placed at a chosen screen position that shows the pop_del_msg layout; once it is
 * created, a tap anywhere on its root view rl_root runs the click listener given to the
 * constructor.
 */
package com.torsarex.www.activity.messagelist;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsarex.www.R;
import com.lxj.xpopup.core.PositionPopupView;

public class MXpop extends PositionPopupView {
  private RelativeLayout rl_root;
  private View.OnClickListener listener;
  public MXpop(Context context, View.OnClickListener listener) {
    super(context);
    this.listener=listener;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    rl_root=findViewById(R.id.rl_root);
    rl_root.setOnClickListener(listener);
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.pop_del_msg;
  }


}
