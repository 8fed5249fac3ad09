/*
 * Collects a consignee, phone, region and detail address, and posts them to create or update an
 * address. initView reads "index" from the intent: "0" fills the form and the region names and ids
 * from the extras, and any other value leaves the form blank. A tap on the region field loads the
 * region tree once from REGIONLIST, then walks three AlertDialog lists (province, city, district)
 * and writes the names and ids to fields. save checks the four inputs in order. It then posts
 * every field to UPTADDRESS when editing, with the extra "id", or to ADDADDRESS otherwise, and
 * finishes on an accepted reply.
 */
package com.torsarex.www.activity.newaddress;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Adds an address to the store ("index" "1") or edits one ("index" "0", with the address in the extras that
 * EditAddressListActivity puts): consignee, phone, province/city/district and the detail.
 */
public class NewAddressActivity extends BaseActivity {
    TextView title;
    TextView tvRight;
    EditText etConsignee;
    EditText etPhonenum;
    TextView tvSelect;
    EditText tvDetailAddress;
    TextView tvAddAddress;

    /**
     * "0" means edit; null or any other value means a new address.
     */
    private String index;
    /**
     * Stays 0 for a new address. When editing it echoes the extra back, so saving leaves the
     * default flag as it was.
     */
    private int isDefault;
    /**
     * Empty until a region is picked. In edit mode an absent extra makes these fields null,
     * because getStringExtra returns null for a missing key.
     */
    private String province = "", city = "", county = "";
    private String provinceCode = "", cityCode = "", countyCode = "";
    /** The provinces with their cities and districts, as REGIONLIST gives them; loaded at the first pick. */
    private JSONArray regions;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        index = getIntent().getStringExtra("index");
        if ("0".equals(index)) {
            setTitle("编辑收货地址");
            etConsignee.setText(getIntent().getStringExtra("name"));
            etPhonenum.setText(getIntent().getStringExtra("phone"));
            tvDetailAddress.setText(getIntent().getStringExtra("address"));
            tvSelect.setText(getIntent().getStringExtra("addressselect"));
            isDefault = getIntent().getIntExtra("isDefault", 0);
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            county = getIntent().getStringExtra("county");
            provinceCode = getIntent().getStringExtra("provinceCode");
            cityCode = getIntent().getStringExtra("cityCode");
            countyCode = getIntent().getStringExtra("countyCode");
        } else {
            setTitle("新增收货地址");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // regions is cached after the first successful load, so later taps open the
                // province list directly, without another request.
                if (regions == null) {
                    loadRegions();
                } else {
                    pickRegion();
                }
                break;
            case R.id.tv_add_address:
                save();
                break;
        }
    }

    private void loadRegions() {
        OkGo.<String>post(UrlContent.REGIONLIST).tag(this).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(bean, () -> {
                    try {
                        // The tree is read from the raw body's "data" array. The picker opens at
                        // once, so the first tap leads straight to the province list.
                        regions = new JSONObject(response.body()).getJSONArray("data");
                        pickRegion();
                    } catch (JSONException e) {
                        // On malformed data regions stays null, so the next tap requests it again.
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /** Province, then its city, then its district, each from a list. */
    private void pickRegion() {
        // The dialogs nest, and each choice's "children" feeds the next list. The fields change
        // only after a district is picked, so backing out of any dialog keeps the previous region.
        choose("选择省份", regions, p -> choose("选择城市", p.optJSONArray("children"), c ->
                choose("选择区县", c.optJSONArray("children"), d -> {
                    province = p.optString("name");
                    city = c.optString("name");
                    county = d.optString("name");
                    provinceCode = p.optString("id");
                    cityCode = c.optString("id");
                    countyCode = d.optString("id");
                    // The three names are joined with no separator. save later checks only that
                    // this text is non-empty.
                    tvSelect.setText(province + city + county);
                })));
    }

    private interface OnRegion {
        void onRegion(JSONObject region);
    }

    private void choose(String title, JSONArray list, OnRegion onRegion) {
        // Each entry gives one row, labelled by its "name"; the tapped index maps back to the same
        // JSONObject in list.
        String[] names = new String[list.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(this).setTitle(title)
                .setItems(names, (dialog, which) -> onRegion.onRegion(list.optJSONObject(which))).show();
    }

    private void save() {
        String consignee = etConsignee.getText().toString().trim();
        String phone = etPhonenum.getText().toString().trim();
        String detail = tvDetailAddress.getText().toString().trim();
        // Checks run in form order, and only the first missing field is reported. The region is
        // judged by tvSelect's text, not by the code fields.
        if (consignee.isEmpty()) {
            T("请输入收货人姓名");
        } else if (phone.isEmpty()) {
            T("请输入手机号码");
        } else if (tvSelect.getText().toString().isEmpty()) {
            T("请选择所在地区");
        } else if (detail.isEmpty()) {
            T("请输入详细地址");
        } else {
            Map<String, Object> params = new HashMap<>();
            // Only an edit sends "id", taken from the intent; the id and the URL chosen below
            // together tell an update from a create.
            if ("0".equals(index)) {
                params.put("id", getIntent().getStringExtra("id"));
            }
            params.put("cusId", PreferenceManager.instance().getCusId());
            params.put("linkName", consignee);
            params.put("linkPhone", phone);
            params.put("province", province);
            params.put("provinceId", provinceCode);
            params.put("city", city);
            params.put("cityId", cityCode);
            params.put("district", county);
            params.put("districtId", countyCode);
            params.put("detailAddress", detail);
            params.put("isDefault", isDefault);
            RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
            OkGo.<String>post("0".equals(index) ? UrlContent.UPTADDRESS : UrlContent.ADDADDRESS).tag(this)
                    .upRequestBody(body).execute(new DialogCallback(this, true) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                            // finish sits inside the callback given to parsingReturnData, so the
                            // form remains open unless that callback runs.
                            comTools.parsingReturnData(bean, () -> {
                                T("保存成功");
                                finish();
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            T("网络开小差，请稍后重试 ~");
                        }
                    });
        }
    }
}
