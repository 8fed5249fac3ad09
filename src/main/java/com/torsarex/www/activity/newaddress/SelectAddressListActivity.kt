/*
 * Lets the user pick a delivery address for the current customer from a server-fetched list, then
 * writes that pick into PreferenceManager before closing. getAddressData posts the cusId, clears
 * the stored address, refills the shared addressLists and marks the entry matching getaddressId as
 * chosen, and the RecyclerView binds its rows from that same list. Row taps move the chosen flag
 * and update getaddressId, the set-default control calls AddressPuclicRequest.setmoren and then
 * reloads, and the confirm button copies the chosen entry into preferences and finishes. Loads run
 * from initView, on pull-to-refresh, in onResume and after a default change.
 */
package com.torsarex.www.activity.newaddress

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.activity.kese.MyDecoration
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.bean.AddressSelectListBean
import com.torsarex.www.bean.AddressSelectListItemBean
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.http.UrlContent
import com.torsarex.www.sp.PreferenceManager
import com.torsarex.www.util.CommonUtils
import com.torsarex.www.util.JsonUtils
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_select_addresslist.*

import okhttp3.RequestBody

class SelectAddressListActivity : BaseActivity() {
    /**
     * Backing list for the adapter and for both click handlers; each load clears and refills this
     * same object instead of replacing it.
     */
    var addressLists = mutableListOf<AddressSelectListItemBean>()
    /**
     * Id of the address to pre-select; it is seeded from the intent and replaced on each row tap,
     * so a reload keeps the latest pick checked.
     */
    var getaddressId: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        setBackBtn()
        setTitle("选择收货地址")
        // This request starts before getaddressId is read on the next line; its callback runs
        // later, by which time the id has been set.
        getAddressData()
        // The !! throws if the intent has no extras, and a missing "addressId" key yields the
        // string "null" rather than an empty string.
        getaddressId = intent!!.extras!!.getString("addressId").toString()
        tv_add_address.setText("确定")
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(1000) closes the refresh header after a fixed delay, not when the
                // request ends; showLoading covers the request itself.
                smartrefreshlayout.finishRefresh(1000)
                getAddressData()
            }
        })
        tv_add_address.setOnClickListener {
            // Saves every entry flagged isChose, so if several are flagged the last one wins; if
            // none is flagged, the values cleared by the last load stay empty.
            for (item in addressLists) {
                if (item.isChose == true) {
                    PreferenceManager.instance().saveAddressid("" + item.id)
                    // The parts are joined with no separator, so "A" + "B" + "C" + "No. 5" is
                    // stored as "ABCNo. 5", the same text the rows show.
                    PreferenceManager.instance().saveAddresstext(
                        item.province + item.city + item.district + item.detailAddress
                    )
                    PreferenceManager.instance().saveaddMobile("" + item.linkPhone)
                    PreferenceManager.instance().saveaddConsignee("" + item.linkName)
                }
            }
            finish()
        }
        selectAddressRV.addItemDecoration(
            MyDecoration()
                .setColor(ContextCompat.getColor(mContext, R.color.app_bg))
                .setMargin(CommonUtils.dp2px(mContext, 15f))
                .setDividerHeight(CommonUtils.dp2px(mContext, 10f))
        )
        selectAddressRV.setup<AddressSelectListItemBean> {
            dataSource(addressLists)
            adapter {
                addItem<AddressSelectListItemBean>(R.layout.item_selectaddress_list) {
                    // Runs for each bound row; the listeners are set again on every bind, so they
                    // always act on the item currently in that row.
                    bindViewHolder { item, position, _ ->
                        val goodsCheckStatus: ImageView = findViewById(R.id.goodsCheckStatus)
                        val tv_address: TextView = findViewById(R.id.tv_address)
                        val itemLine: LinearLayout = findViewById(R.id.itemLine)
                        val morenimg: ImageView = findViewById(R.id.morenimg);
                        val line_moren: LinearLayout = findViewById(R.id.line_moren);
                        if (item != null) {
                            setText(R.id.tv_address_name, item.linkName)
                            setText(R.id.tv_address_phone, item.linkPhone)
                            // isDefault == 1 marks the default address, which shows morenimg and
                            // hides the set-default control; any other value shows the control
                            // instead. Both branches set the same address text.
                            if (item.isDefault == 1) {
                                line_moren.visibility = View.GONE
                                morenimg.visibility = View.VISIBLE
                                tv_address.setText(item.province + item.city + item.district + item.detailAddress)
                            } else {
                                line_moren.visibility = View.VISIBLE
                                morenimg.visibility = View.GONE
                                tv_address.setText(item.province + item.city + item.district + item.detailAddress)
                            }
                            if (item.isChose) {
                                goodsCheckStatus.isSelected = true
                            } else {
                                goodsCheckStatus.isSelected = false
                            }
                            // Makes this address the default for its cusId on the server, then
                            // reloads so the default markers come from the new response.
                            line_moren.setOnClickListener {
                                AddressPuclicRequest.setmoren(context, "" + item.id, item.cusId) {
                                    getAddressData()
                                }
                            }
                        }
                        // Clears isChose on every entry and then flags this one;
                        // notifyDataSetChanged rebinds all rows so each check icon matches. If
                        // item is null, nothing stays flagged and getaddressId becomes "null".
                        itemLine.setOnClickListener {
                            for (item in addressLists) {
                                item.isChose = false
                            }
                            item?.isChose = true
                            this@adapter.notifyDataSetChanged()
                            getaddressId = item?.id.toString()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list and the chosen flag are rebuilt from the server and
        // from getaddressId.
        getAddressData()
    }

    fun getAddressData() {
        showLoading()
        val map = HashMap<String, String>()
        map["cusId"] = PreferenceManager.instance().cusId
        val json = JsonUtils.toJsonString(map)
        val body = RequestBody.create(UrlContent.JSON, json)
        // tag(this) links the request to this activity, so it can be found or cancelled by that
        // tag.
        OkGo.post<String>(UrlContent.EXHIBITIONUPTADDRESS)
            .tag(this)
            .upRequestBody(body)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val baseBean: BaseBean? = JsonUtils.parse(response.body(), BaseBean::class.java)
                    comTools.parsingReturnData(baseBean, object : ComTools.OnParsingReturnListener {
                        override fun onParsingSuccess() {
                            val data = JsonUtils.parse(
                                response.body(),
                                AddressSelectListBean::class.java
                            ).data
                            // Clears the stored address, phone and consignee on every successful
                            // load. They are written again only when the confirm button finds a
                            // chosen entry.
                            PreferenceManager.instance().saveAddressid("")
                            PreferenceManager.instance().saveAddresstext("")
                            PreferenceManager.instance().saveaddMobile("")
                            PreferenceManager.instance().saveaddConsignee("")
                            // A null data leaves the list and the views as they were; an empty
                            // list hides the RecyclerView and shows layoutEmpty1.
                            if (data != null) {
                                if (data.size == 0) {
                                    selectAddressRV.visibility = View.GONE
                                    layoutEmpty1.visibility = View.VISIBLE
                                } else {
                                    selectAddressRV.visibility = View.VISIBLE
                                    layoutEmpty1.visibility = View.GONE
                                }

                                addressLists.clear()
                                addressLists.addAll(data)

                                for (item in addressLists) {
                                    // Flags the entry whose id equals getaddressId; the other
                                    // entries keep the isChose value they were parsed with.
                                    if (getaddressId.equals(item.id)) {
                            item.isChose=true
                                    }
                                    if (getaddressId.length == 0) {
                                    } else {
                                        if (getaddressId.equals(item.id)) {
                                        }
                                    }
                                }
                                // Hands the refilled list to the adapter so the rows are redrawn.
                                selectAddressRV.submitList(addressLists)
                            }
                        }
                    })

                }

                // Runs after both success and error, so the loading view opened in getAddressData
                // is dismissed either way.
                override fun onFinish() {
                    super.onFinish()
                    dissMissLoading()
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // Shows a network-error message; the list keeps whatever it held before the
                    // request.
                    T("网络开小差，请稍后重试 ~")
                }
            })
    }

    override fun getLayoutResId(): Int = R.layout.activity_select_addresslist
}
