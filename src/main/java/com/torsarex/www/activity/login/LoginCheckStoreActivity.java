/*
 * Shows the stores available to the logged-in phone number and lets the user pick one.
 * getStoreList posts the stored phone number, refills the shared list and refreshes the adapter.
 * Tapping an item either opens a dialog with the item's two exhibition time strings (when it has
 * no exhibition) or calls chooseCus. On success, chooseCus saves the chosen id and the intent's
 * token, adds an exhibitionId common header, opens MainActivity, and then finishes, or first hands
 * a login hint to the handler. A back press exits only if a second one follows within two seconds.
 */
package com.torsarex.www.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.MainActivity;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.StoreListBean;
import com.torsarex.www.eventbus.MainEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginCheckStoreActivity extends BaseActivity {
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    /**
     * Built in initAdapter before the RecyclerView gets it, and backed by the same list instance
     * below.
     */
    CommentAdapter<StoreListBean.CusLsitBean> commentAdapter;
    /**
     * The adapter holds this exact list, so every update mutates it in place rather than replacing
     * the reference.
     */
    public List<StoreListBean.CusLsitBean> list = new ArrayList<>();
    /**
     * Created on the first showWrong call and reused for later ones.
     */
    private AlertDialog dialog;
    /**
     * Kept until a store is chosen; it is saved to preferences only after the server accepts that
     * choice.
     */
    private String token;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_check_store;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.initAdapter();
        this.rvStore.setLayoutManager(new LinearLayoutManager(this));
        this.rvStore.setAdapter(this.commentAdapter);
        // The token is read before the request starts, but it is only used later, inside
        // chooseCus's success path.
        this.token = getIntent().getStringExtra("token");
        this.getStoreList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets special handling; false is returned for every key, including
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exitByDoubleClick();
        }
        return false;
    }

    /**
     * True during the two-second window after a first back press; the timer thread resets it.
     */
    boolean isExit;

    private void exitByDoubleClick() { // 双击返回退出程序
        if (!this.isExit) {
            this.isExit = true; // 准备退出
            com.torsarex.www.util.T.showShort(this.mContext, "再按一次退出程序");
            // A new Timer is made for each first press, and its task cancels it so its thread
            // ends. Example: presses at 0 s and 1.5 s finish the activity; presses at 0 s and 2.5
            // s just show the toast twice.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LoginCheckStoreActivity.this.isExit = false; // 取消退出
                    timer.cancel();
                }
            }, 2000);
        } else {
            this.finish();
        }
    }

    /**
     * Items with isExhibi 0 get the grey style; otherwise the item matching the saved cus id is
     * blue with white text, and the rest are white with black text.
     */
    private void initAdapter() {
        this.commentAdapter = new CommentAdapter<StoreListBean.CusLsitBean>(R.layout.item_checkstore_list, this.list) {
            @Override
            public void setViewData(BaseViewHolder holder, StoreListBean.CusLsitBean item, int pos) {
                if (item.getIsExhibi() == 0) {//没有展会
                    holder.setBackgroundResource(R.id.tv_checkstore_name, R.drawable.shape_25dp_eee_bg);
                    holder.setTextColor(R.id.tv_checkstore_name, getResources().getColor(R.color.black000));
                } else {
                    //当前选中的客户
                    if (PreferenceManager.instance().getCusId().equals(item.getCusId())) {
                        holder.setBackgroundResource(R.id.tv_checkstore_name, R.drawable.shape_25dp_blue_bg);
                        holder.setTextColor(R.id.tv_checkstore_name, getResources().getColor(R.color.white));
                    } else {
                        holder.setBackgroundResource(R.id.tv_checkstore_name, R.drawable.shape_white);
                        holder.setTextColor(R.id.tv_checkstore_name, getResources().getColor(R.color.black000));
                    }
                }
                holder.setText(R.id.tv_checkstore_name, item.getCusName());
            }

            @Override
            public void setEvent(BaseViewHolder helper, StoreListBean.CusLsitBean item, int pos) {

                // Each bind sets a new listener that captures that row's item.
                helper.getView(R.id.tv_checkstore_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsExhibi() == 0) {//没有展会
                            showWrong(item.getExhibiTime1(), item.getExhibiTime2());
                        } else {   //有展会的选中情况
                            // A null or empty hint both lead to chooseCus with null, which makes
                            // it finish at once instead of posting the hint.
                            if (item.getLoginHint() != null && !item.getLoginHint().equals("")) {
                                chooseCus(item.getCusId(), item.getLoginHint());
                            } else {
                                chooseCus(item.getCusId(), null);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Fetches the store list; the loading indicator shown here is hidden in onFinish, which runs
     * after either success or error.
     */
    private void getStoreList() {
        this.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", PreferenceManager.instance().getPhoneNum());
        String requestBodyJson = JsonUtils.toJsonString(params);
        RequestBody body = RequestBody.create(UrlContent.JSON, requestBodyJson);
        OkGo.<String>post(UrlContent.STORELIST)
                .upRequestBody(body)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // The body is parsed first as a BaseBean so comTools can judge the result;
                        // the full StoreListBean parse happens only when it reports success.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        LoginCheckStoreActivity.this.comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                StoreListBean storeListBean = JsonUtils.parse(response.body(), StoreListBean.class);
                                // Clearing before addAll means a repeated call replaces the rows
                                // instead of appending to them.
                                LoginCheckStoreActivity.this.list.clear();
                                LoginCheckStoreActivity.this.list.addAll(storeListBean.getCusLsit());
                                LoginCheckStoreActivity.this.commentAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoginCheckStoreActivity.this.dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoginCheckStoreActivity.this.T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * Sends the chosen cusId, a fixed deviceType and the stored channel id; loginHint is not sent
     * and is used only after success.
     */
    private void chooseCus(final String cusId, final String loginHint) {
        this.showLoading();
        JSONObject jsonObject = null;
        RequestBody body = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("cusId", cusId);
            jsonObject.put("deviceType", "3");
            jsonObject.put("channelId", PreferenceManager.instance().getChanelId());
            body = RequestBody.create(UrlContent.JSON, String.valueOf(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(UrlContent.CHOOSECUS)
                .tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        LoginCheckStoreActivity.this.comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // The id and token are persisted only after the server's reply
                                // passes parsingReturnData, so a rejected choice leaves the
                                // previous values in place.
                                PreferenceManager.instance().saveCusId(cusId);
                                PreferenceManager.instance().saveToken(token);
                                // As a common header, exhibitionId goes with every later OkGo
                                // request made through this instance.
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibitionId", cusId));
                                LoginCheckStoreActivity.this.startActivity(new Intent(LoginCheckStoreActivity.this.mContext, MainActivity.class));

                                if (loginHint == null) {
                                    finish();
                                } else {
                                    // The hint goes to the handler one second after MainActivity
                                    // is started; the handler then posts it and finishes this
                                    // screen.
                                    final Message message = new Message();
                                    message.obj = loginHint;
                                    message.arg1 = 0;
                                    handler.sendMessageDelayed(message, 1000);
                                }

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoginCheckStoreActivity.this.dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoginCheckStoreActivity.this.T("网络开小差，请稍后重试 ~");
                    }
                });

    }


    /**
     * Builds the dialog once, then reuses it with new text. Here title and content are the item's
     * two exhibition time strings.
     */
    private void showWrong(String title, String content) {
        if (this.dialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            dialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();
            Window window = dialog.getWindow();
            //去掉窗口背景
            window.setBackgroundDrawableResource(android.R.color.transparent);

            ivClose.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // Touches outside the dialog do not close it; the close icon dismisses it.
            dialog.setCanceledOnTouchOutside(false);
        }
        this.dialog.show();
        // The views are looked up after show(), because the view passed to setView is only
        // installed once the dialog is shown.
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvContent.setText(content);
    }


    /**
     * Created on the main thread, so handleMessage runs there. It wraps the hint string in a
     * MainEvent with tag 1101, posts it to the default EventBus, then finishes this screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            MainEvent mainEvent = new MainEvent();
            mainEvent.setTag(1101);
            mainEvent.setObject((String) msg.obj);
            EventBus.getDefault().post(mainEvent);
            finish();
        }
    };
}
