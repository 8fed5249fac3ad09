/*
 * Shows one shipment's tracking from a single request made in initView. The omsOutSn extra is
 * posted to GET_LOGISTICS_INFO. Once comTools.parsingReturnData accepts the reply, the body is
 * parsed a second time as a MapBean to get its data. The activity owns the steps list and shares
 * it with the adapter, so filling the list and calling notifyDataSetChanged is what redraws it.
 * The same reply also decides whether the list or the empty notice is visible.
 */
package com.torsarex.www.activity.logisticsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.MapBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * A shipment's logistics without the map (a courier's parcel): who carries it, where to, and its steps.
 */
public class LogisticsDetailActivity extends BaseActivity {
    TextView tvDriverName;
    TextView tvDriverTel;
    RecyclerView rvList;
    TextView tvReceiverAddress;
    LinearLayout llTop;
    RelativeLayout rlContent;
    ImageView iv;
    TextView tvNoData;
    /**
     * Filled only once per screen, since the request runs only from initView and nothing clears
     * the list.
     */
    private final List<MapBean.DataBean.ListBean> steps = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("物流详情");
        CommentAdapter<MapBean.DataBean.ListBean> adapter = new CommentAdapter<MapBean.DataBean.ListBean>(R.layout.item_logistics_detail, steps) {
            @Override
            public void setViewData(BaseViewHolder holder, MapBean.DataBean.ListBean item, int position) {
                // Each row shows a step's remark and its creation time.
                holder.setText(R.id.item_logistics_detail_rv_list_tv_type, item.getOrderRemark());
                holder.setText(R.id.item_logistics_detail_rv_list_tv_location, item.getCreateTime());
            }

            @Override
            public void setEvent(BaseViewHolder holder, MapBean.DataBean.ListBean item, int position) {
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        HashMap<String, String> params = new HashMap<>();
        params.put("omsOutSn", getIntent().getStringExtra("omsOutSn"));
        OkGo.<String>post(UrlContent.GET_LOGISTICS_INFO).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            MapBean.DataBean data = JsonUtils.parse(response.body(), MapBean.class).getData();
                            // A non-empty package number marks a courier parcel. With null or an
                            // empty string the driver branch is taken, and getDriver must then
                            // return a driver or the next lines throw.
                            boolean parcel = data.getPackageNo() != null && !data.getPackageNo().isEmpty();
                            tvDriverName.setText(parcel ? "快递类型: " + data.getPackageName() : "司机姓名: " + data.getDriver().getName());
                            tvDriverTel.setText(parcel ? "快递单号: " + data.getPackageNo() : "手机号码: " + data.getDriver().getTel());
                            tvReceiverAddress.setText("收货地址: " + data.getReceiverAddress());
                            // getList must not return null here, since addAll throws on null.
                            steps.addAll(data.getList());
                            adapter.notifyDataSetChanged();
                            // With no steps the content area is hidden and the no-data text is
                            // shown, and the reverse otherwise, so exactly one of the two is
                            // visible.
                            rlContent.setVisibility(steps.isEmpty() ? View.GONE : View.VISIBLE);
                            tvNoData.setVisibility(steps.isEmpty() ? View.VISIBLE : View.GONE);
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed network call leaves the list empty and both visibility states
                        // as they were before the request.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
