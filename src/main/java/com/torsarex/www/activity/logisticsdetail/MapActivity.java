/*
 * Shows logistics details for the order number passed in the launching intent: the carrier or
 * driver header, a list of status entries and the vehicle's GPS track on an AMap map. initView
 * wires the map and list, then posts the order number; on success the response becomes a MapBean
 * that showDetail renders. Lifecycle calls are forwarded to the MapView, which needs onCreate
 * before use. A marker click opens one reused custom info window, filled from the marker's title
 * and its time@temperature snippet, and a map click hides it again.
 */
package com.torsarex.www.activity.logisticsdetail;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.MapBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * The activity is its own info-window adapter and its own map and marker click listener; initView
 * registers it with the map.
 */
public class MapActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.logistics_detail_iv)
    ImageView iv;
    @BindView(R.id.logistics_detail_tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.logistics_detail_tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.logistics_detail_tv_driver_tel)
    TextView tvDriverTel;
    @BindView(R.id.logistics_detail_rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.logistics_detail_tv_receiver_address)
    TextView tv_receiver;
    @BindView(R.id.logistics_detail_ll_top)
    LinearLayout llTop;
    @BindView(R.id.logistics_detail_rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.logistics_detail_tv_no_data)
    TextView tvNoData;

    /**
     * Backing list shared with commentAdapter: showDetail appends to it and then notifies the
     * adapter, so it must stay the same instance.
     */
    private ArrayList<MapBean.DataBean.ListBean> tmsList = new ArrayList<>();
    private CommentAdapter<MapBean.DataBean.ListBean> commentAdapter;
    private String omsOutSn = ""; // 订单号

    private AMap aMap;
    private MapBean infoBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("物流详情");
        try {
            // With no extras, getExtras() returns null and the exception is caught, so omsOutSn
            // keeps its empty initial value; a missing key also gives an empty string through the
            // default.
            omsOutSn = getIntent().getExtras().getString("omsOutSn", "");
        } catch (Exception e) {
        }
        mapView.onCreate(savedInstanceState);// 此方法必须调用
        // aMap is null on the first pass, so the listeners are registered once, on the map taken
        // from mapView.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
        }
        // Each row shows a status entry's remark and creation time; rows have no click handling.
        commentAdapter = new CommentAdapter<MapBean.DataBean.ListBean>(R.layout.item_logistics_detail, tmsList) {
            @Override
            public void setViewData(BaseViewHolder helper, MapBean.DataBean.ListBean data, int position) throws JSONException {
                helper.setText(R.id.item_logistics_detail_rv_list_tv_type, data.getOrderRemark());
                helper.setText(R.id.item_logistics_detail_rv_list_tv_location, data.getCreateTime());
            }

            @Override
            public void setEvent(BaseViewHolder helper, MapBean.DataBean.ListBean data, int position) {

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        // The request goes out last, after the adapter and map are ready, because showDetail
        // notifies commentAdapter and draws on aMap.
        getLogisticsInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state; this state comes back through
        // mapView.onCreate(savedInstanceState) in initView.
        mapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView == null) {
            return;
        }
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Posts {"omsOutSn": order number} as a JSON body. The request is tagged with this activity,
     * so it can be found or cancelled by that tag.
     */
    private void getLogisticsInfo() {
        // 请求参数
        Map<String, String> params = new HashMap<>();
        params.put("omsOutSn", omsOutSn);// 订单号
        // 以json方式提交
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        PostRequest<String> postRequest = OkGo.<String>post(UrlContent.GET_LOGISTICS_INFO)
                .tag(this)
                .upRequestBody(body);
        postRequest.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is first read as the common envelope; the full MapBean is parsed and
                // rendered only inside the callback given to comTools.parsingReturnData.
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, () -> {
                    infoBean = JsonUtils.parse(response.body(), MapBean.class);
                    showDetail(infoBean);
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only a retry message is shown, and the screen stays in its initial
                // state.
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /**
     * Fills the header, then the status list, then the map, all inside one try block, so an
     * exception in an earlier step skips the later ones.
     */
    private void showDetail(MapBean infoBean) {
        try {
            // With no package number, a non-empty charge name shows that person's name and phone
            // and hides the car number. Otherwise the nested driver's name, phone and plate are
            // shown. With a package number, the package name and number are shown instead; for
            // example, packageNo "" with chargeName "" takes the driver branch.
            if (TextUtils.isEmpty(infoBean.getData().getPackageNo())) {
                if (!TextUtils.isEmpty(infoBean.getData().getChargeName())) {
                    tvDriverName.setText("司机姓名: " + infoBean.getData().getChargeName());
                    tvDriverTel.setText("手机号码: " + infoBean.getData().getChargePhone());
                    tvCarNum.setVisibility(View.GONE);
                } else {
                    tvDriverName.setText("司机姓名: " + infoBean.getData().getDriver().getName());
                    tvDriverTel.setText("手机号码: " + infoBean.getData().getDriver().getTel());
                    tvCarNum.setVisibility(View.VISIBLE);
                    tvCarNum.setText("车牌号：" + infoBean.getData().getDriver().getCarNumber());
                }
            } else {
                tvDriverName.setText("快递类型: " + infoBean.getData().getPackageName());
                tvDriverTel.setText("快递单号: " + infoBean.getData().getPackageNo());
                tvCarNum.setVisibility(View.GONE);
            }

            // The list panel is shown only when entries exist. Entries are appended to tmsList,
            // which is still empty here because showDetail runs once per screen.
            if (infoBean.getData().getList() != null && infoBean.getData().getList().size() > 0) {
                rlContent.setVisibility(View.VISIBLE);
                tmsList.addAll(infoBean.getData().getList());
                commentAdapter.notifyDataSetChanged();
            } else {
                rlContent.setVisibility(View.GONE);
            }


            // 显示路线
            if (infoBean.getData().getTmsCarTrackList() != null && infoBean.getData().getTmsCarTrackList().size() > 0) {
                List<MapBean.DataBean.TmsCarTrackListBean> markList = infoBean.getData().getTmsCarTrackList();
                if (markList != null && markList.size() > 0) {
                    for (int i = 0; i < markList.size(); i++) {
                        MarkerOptions markerOption;
                        // The icon depends on the point's position: the first point gets begin,
                        // the last gets now and the others get passmap. Three points give begin,
                        // passmap, now; with one point only the i == 0 branch runs, so it shows
                        // begin.
                        if (i == 0) {
                            // The snippet joins the GPS time and tmp1 with "@", the format render
                            // later splits on.
                            markerOption = new MarkerOptions()
                                    .position(new LatLng(new Double(infoBean.getData().getTmsCarTrackList().get(i).getLat()), new Double(infoBean.getData().getTmsCarTrackList().get(i).getLon())))
                                    .title(infoBean.getData().getTmsCarTrackList().get(i).getPlaceName())
                                    .snippet(infoBean.getData().getTmsCarTrackList().get(i).getGpsTime() + "@" + infoBean.getData().getTmsCarTrackList().get(i).getTmp1());
                            // 设置图标
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.begin)));
                        } else if (i == markList.size() - 1) {
                            markerOption = new MarkerOptions()
                                    .position(new LatLng(new Double(infoBean.getData().getTmsCarTrackList().get(i).getLat()), new Double(infoBean.getData().getTmsCarTrackList().get(i).getLon())))
                                    .title(infoBean.getData().getTmsCarTrackList().get(i).getPlaceName())
                                    .snippet(infoBean.getData().getTmsCarTrackList().get(i).getGpsTime() + "@" + infoBean.getData().getTmsCarTrackList().get(i).getTmp1());
                            // 设置图标
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.now)));
                        } else {
                            markerOption = new MarkerOptions()
                                    .position(new LatLng(new Double(infoBean.getData().getTmsCarTrackList().get(i).getLat()), new Double(infoBean.getData().getTmsCarTrackList().get(i).getLon())))
                                    .title(infoBean.getData().getTmsCarTrackList().get(i).getPlaceName())
                                    .snippet(infoBean.getData().getTmsCarTrackList().get(i).getGpsTime() + "@" + infoBean.getData().getTmsCarTrackList().get(i).getTmp1());
                            // 设置图标
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.passmap)));
                        }

                        aMap.addMarker(markerOption);
                    }
                }
                // 设置缩放级别
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                // Moving the camera to each point in turn leaves it centred on the last point of
                // the list, at zoom 12.
                for (int i = 0; i < infoBean.getData().getTmsCarTrackList().size(); i++) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(new Double(infoBean.getData().getTmsCarTrackList().get(i).getLat()), new Double(infoBean.getData().getTmsCarTrackList().get(i).getLon()))));
                }
                List<LatLng> latLngList = new ArrayList<>();
                for (MapBean.DataBean.TmsCarTrackListBean item : infoBean.getData().getTmsCarTrackList()) {
                    double latNum = new Double(item.getLat());
                    double lngNum = new Double(item.getLon());
                    LatLng latLng = new LatLng(latNum, lngNum);
                    latLngList.add(latLng);
                }
                aMap.addPolyline(new PolylineOptions()
                        .addAll(latLngList)
                        .width(15)
                        .color(getResources().getColor(R.color.theme_color)));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is fine because getInfoWindow always returns a full view, and the
        // map uses that view instead.
        return null;
    }

    /**
     * One inflated window is reused for every marker; render rewrites its text each time it is
     * requested.
     */
    View infoWindow = null;

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.amap_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义InfoWinfow窗口
     */
    private void render(Marker marker, View view) {
        TextView tvQi = view.findViewById(R.id.id1);
        TextView tvShang = view.findViewById(R.id.id2);
        TextView tvAddress = view.findViewById(R.id.id3);
        // The two branches differ only in the address line. A marker whose title equals this
        // literal shows its whole snippet as the address; any other marker shows its title, which
        // is the place name set in showDetail.
        if ("位置信息".equals(marker.getTitle())) {
            tvQi.setVisibility(View.VISIBLE);
            tvShang.setVisibility(View.VISIBLE);
            // Relies on the gpsTime@tmp1 snippet format set in showDetail: s[0] is the time, s[1]
            // the temperature (empty parts kept).
            String[] s = marker.getSnippet().split("@", -1);
            String time = s[0];
            tvQi.setText("温度：" + s[1] + "℃");
            tvShang.setText("时间：" + time);
            tvAddress.setText("地址：" + marker.getSnippet());
        } else {
            tvQi.setVisibility(View.VISIBLE);
            tvShang.setVisibility(View.VISIBLE);
            // A limit of -1 keeps trailing empty parts, so "08:30@" splits to ["08:30", ""] and
            // the temperature shows empty. A snippet without "@" leaves s[1] out of bounds.
            String[] s = marker.getSnippet().split("@", -1);
            String time = s[0];
            tvQi.setText("温度：" + s[1] + "℃");
            tvShang.setText("时间：" + time);
            tvAddress.setText("地址：" + marker.getTitle());
        }
    }

    /**
     * 监听点击事件
     */
    private Marker clickMaker;

    @Override
    public void onMapClick(LatLng latLng) {
        if (clickMaker != null) {
            if (clickMaker.isInfoWindowShown()) {
                clickMaker.hideInfoWindow();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        clickMaker = marker;
        marker.showInfoWindow();
        // Returning true consumes the click, so the map skips its default marker handling and only
        // the explicit showInfoWindow runs.
        return true;
    }
}
