/*
 * The list is fetched again in every onResume, so an address added in NewAddressActivity shows
 * when the user comes back. getAddressData sends the saved cusId and, once comTools accepts the
 * answer, replaces the contents of addressLists, which the adapter shows directly. Outside the
 * settlement flow, a tap on a row does nothing.
 */
package com.torsarex.www.activity.addresslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.activity.newaddress.AddressPuclicRequest;
import com.torsarex.www.activity.newaddress.NewAddressActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.AddressSelectListBean;
import com.torsarex.www.bean.AddressSelectListItemBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The store's addresses. Opened by the order settlement ("pageTag" "OrderCommitActivity"), a tap on an address
 * makes it the store's default, which the settlement reads again on its return; tv_add_address adds one.
 */
public class AddressListActivity extends BaseActivity {
    ImageView imgBack;
    TextView title;
    ImageView imgRight;
    View viewRed;
    TextView tvRight;
    LinearLayout toolbar;
    RecyclerView recycleview;
    TextView tvAddAddress;

    /**
     * The adapter holds this same list, so the list is cleared and refilled in place, never
     * replaced.
     */
    private final List<AddressSelectListItemBean> addressLists = new ArrayList<>();
    private CommentAdapter<AddressSelectListItemBean> adapter;
    private boolean fromOrder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        // Comparing from the constant also handles a missing extra, which counts as not coming
        // from the order.
        fromOrder = "OrderCommitActivity".equals(getIntent().getStringExtra("pageTag"));
        setTitle(fromOrder ? "选择收货地址" : "收货地址");
        adapter = new CommentAdapter<AddressSelectListItemBean>(R.layout.item_selectaddress_list, addressLists) {
            @Override
            public void setViewData(BaseViewHolder holder, AddressSelectListItemBean item, int rposition) {
                holder.setText(R.id.tv_address_name, item.getLinkName())
                        .setText(R.id.tv_address_phone, item.getLinkPhone())
                        .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getDetailAddress())
                        .setGone(R.id.line_moren, true)
                        .setGone(R.id.morenimg, item.isDefault() != 1);
                holder.getView(R.id.goodsCheckStatus).setSelected(item.isDefault() == 1);
            }

            @Override
            public void setEvent(BaseViewHolder holder, AddressSelectListItemBean item, int rposition) {
                holder.getView(R.id.itemLine).setOnClickListener(v -> {
                    if (fromOrder) {
                        // finish runs as setmoren's callback, so the screen stays open until that
                        // call gets there.
                        AddressPuclicRequest.setmoren(mContext, item.getId(), item.getCusId(), () -> finish());
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddressData();
    }

    /**
     * Every click this method gets opens NewAddressActivity with "index" set to "1".
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        intent.putExtra("index", "1");
        startActivity(intent);
    }

    private void getAddressData() {
        Map<String, String> params = new HashMap<>();
        params.put("cusId", PreferenceManager.instance().getCusId());
        // The parameters go as a JSON body, not as form fields.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.EXHIBITIONUPTADDRESS).tag(this).upRequestBody(body).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                // The answer is parsed twice: once as BaseBean to check the code, then as the list
                // bean only when the code is 200.
                comTools.parsingReturnData(bean, () -> {
                    List<AddressSelectListItemBean> data = JsonUtils.parse(response.body(), AddressSelectListBean.class).getData();
                    addressLists.clear();
                    // A null data field leaves the list empty rather than keeping the old rows.
                    if (data != null) {
                        addressLists.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }
}
