/*
 * Lists every goods line of one earlier order and, when the add button is tapped, asks the server
 * to put that order's goods back in the cart. Both requests go through post, which sends the
 * "orderSn" from the fragment arguments as a JSON body and shows the loading view until the
 * request ends. post hands the raw body on only when comTools.parsingReturnData runs its callback.
 * The details reply is flattened into goods, the list the adapter was built on, so one notify
 * after filling it redraws the rows.
 */
package com.torsarex.www.activityfragment.orderdeclare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.adapter.orderdeclare.DeclareOrderDetailChildAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DeclareOrderDetailOuterBean;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.eventbus.GouwucheEvent;
import com.torsarex.www.eventbus.MainEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Order again: the goods of the order (its "orderSn") and a button that puts them all back in the cart.
 */
public class DecOneMoreOrderFragment extends BaseLazyFragment {
    /**
     * Owned by this fragment and shared by reference with the adapter; it is only appended to and
     * never cleared.
     */
    private final List<DeclareOrderOuterBean.OrderGoodsBean> goods = new ArrayList<>();

    /**
     * args must hold an "orderSn" string, because post reads it for every request.
     */
    public static DecOneMoreOrderFragment getInstance(Bundle args) {
        DecOneMoreOrderFragment fragment = new DecOneMoreOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dec_one_more_order, container, false);
    }

    @Override
    protected void initView(View view) {
        RecyclerView rv = view.findViewById(R.id.dec_one_more_order_rv_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DeclareOrderDetailChildAdapter adapter = new DeclareOrderDetailChildAdapter(getActivity(), R.layout.item_declare_order_rv_child_common, goods, "");
        rv.setAdapter(adapter);
        view.findViewById(R.id.dec_one_more_order_iv_return).setOnClickListener(v -> getActivity().finish());
        // Only the first element of "data" is read. Each of its sub-orders adds all its goods
        // lines in sub-order order, so two sub-orders with 3 and 2 lines give 5 rows.
        post(UrlContent.BUSAPP_ORDER_DETAILS, body -> {
            for (DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean son : JsonUtils.parse(body, DeclareOrderDetailOuterBean.class).getData().get(0).getOrderSonDetailsRespList()) {
                goods.addAll(son.getOrderGoodsDetailsRespList());
            }
            // A full notify is used because the number of rows added is not tracked.
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.dec_one_more_order_tv_add).setOnClickListener(v -> {
            // Taps that isFastClick flags are dropped, so a double tap does not send ORDER_AGAIN
            // twice.
            if (isFastClick()) return;
            post(UrlContent.ORDER_AGAIN, body -> {
                // Once the server accepts, a MainEvent and a GouwucheEvent, both built with 0, are
                // posted on the default EventBus for their subscribers. The toast then confirms
                // the add and the screen closes.
                EventBus.getDefault().post(new MainEvent(0));
                EventBus.getDefault().post(new GouwucheEvent(0));
                T("已加入购物车");
                getActivity().finish();
            });
        });
    }

    /**
     * Receives the raw response body, so each caller parses it into the bean it needs.
     */
    interface OnBody {
        void onBody(String body);
    }

    private void post(String url, OnBody onBody) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderSn", getArguments().getString("orderSn"));
        showLoading();
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as BaseBean only for parsingReturnData; onBody gets
                        // the unparsed string.
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> onBody.onBody(response.body()));
                    }

                    @Override
                    public void onFinish() {
                        // onFinish hides the loading view after success and error alike, closing
                        // the showLoading call above.
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
