/*
 * Shows the user's saved addresses, fetched by a POST to UrlContent.ADDRESSLIST, and lets them
 * add, edit, delete or mark one as default. initView wires pull-to-refresh, the add button and a
 * RecyclerView whose data source is the shared mutable addressLists. getAddressData refills that
 * same list in place and resubmits it, so the adapter and the row click handlers read the items
 * from the latest fetch. The list is reloaded in onResume, on pull-to-refresh, and through
 * callbacks handed to AddressPuclicRequest for delete and set-default. The two private request
 * helpers post a JSON body carrying the address id and handle the reply only through comTools.
 */
package com.torsarex.www.activity.newaddress

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.bean.AddressSelectListBean
import com.torsarex.www.bean.AddressSelectListItemBean
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.dialog.CommomDialog
import com.torsarex.www.http.UrlContent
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
import org.json.JSONException
import org.json.JSONObject

class EditAddressListActivity : BaseActivity() {

    /**
     * Shared by the adapter's dataSource and getAddressData, which clears and refills it rather
     * than reassigning, so the adapter keeps the same list object. The isChose flags on these
     * items hold the on-screen selection between rebinds.
     */
    var addressLists = mutableListOf<AddressSelectListItemBean>()

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        setBackBtn()
        setTitle("我的地址")
        // finishRefresh(1000) schedules the spinner to close after a fixed delay, whether or not
        // the reload below has finished.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishRefresh(1000)
                getAddressData()
            }
        })
        // The value "1" for index opens NewAddressActivity to add an address, while the edit path
        // passes "0".
        findViewById<TextView>(R.id.tv_add_address).setOnClickListener {
            val intent = Intent(this@EditAddressListActivity,NewAddressActivity::class.java)
            intent.putExtra("index","1")
            startActivity(intent)
        }
        // Each row is bound from addressLists, and item may be null inside the binder, so every
        // use of it goes through a null check.
        findViewById<RecyclerView>(R.id.selectAddressRV).setup {
            dataSource(addressLists)
            adapter {
                addItem<AddressSelectListItemBean>(R.layout.item_address_listinfo){
                    bindViewHolder { item, position, _ ->
                        val address = findViewById<TextView>(R.id.tv_address)
                        val ll_del = findViewById<LinearLayout>(R.id.ll_del)
                        val ll_edit = findViewById<LinearLayout>(R.id.ll_edit)
                        val morenset = findViewById<ImageView>(R.id.morenset)
                        val morenimg = findViewById<ImageView>(R.id.morenimg)
                        val linemoren = findViewById<LinearLayout>(R.id.line_moren)
                        val statue = findViewById<ImageView>(R.id.statue)
                        item?.let {
                            setText(R.id.tv_address_name, it.linkName)
                            setText(R.id.tv_address_phone, it.linkPhone)
                            // The row copies isDefault into isChose only while no item in the list
                            // is chosen. For example, with nothing chosen, a row with isDefault 1
                            // becomes chosen and a row with 0 does not. Once any item is chosen,
                            // the flags are left as they are.
                            if (addressLists.all { !it.isChose }) {
                                if (it.isDefault == 1) {
                                    it.isChose = true
                                } else {
                                    it.isChose = false
                                }
                            }
                            // Default rows hide the set-default control and show the default
                            // badge. Both branches show the same joined province, city, district
                            // and detail address text.
                            if (it.isDefault == 1) {
                                linemoren.visibility = View.GONE
                                morenimg.visibility = View.VISIBLE
                                address.text = "${it.province}${it.city}${it.district}${it.detailAddress}"
                            } else {
                                linemoren.visibility = View.VISIBLE
                                morenimg.visibility = View.GONE
                                address.text = "${it.province}${it.city}${it.district}${it.detailAddress}"
                            }
                            // auditStatus values 0, 1 and 2 each pick an icon. Any other value
                            // leaves the view's background unchanged, so a recycled row keeps
                            // whatever icon it already had.
                            when (it.auditStatus) {
                                0 -> statue.setBackgroundResource(R.mipmap.icon_oncheckstatue)
                                1 -> statue.setBackgroundResource(R.mipmap.icon_pass)
                                2 -> statue.setBackgroundResource(R.mipmap.icon_nopass)
                            }
                            // The selected state of morenset mirrors isChose, which is the flag
                            // the set-default click below changes.
                            if (it.isChose) {
                                morenset.isSelected = true
                            } else {
                                morenset.isSelected = false
                            }
                        }
                        // Clears isChose on every item, then marks this row chosen only if it is
                        // not already the default. It then sends the id and cusId to
                        // AddressPuclicRequest.setmoren, with getAddressData as the callback that
                        // refetches the list.
                        linemoren.setOnClickListener {
                            //设置默认地址
                            addressLists.forEach {
                                it.isChose = false
                            }
                            if (item?.isDefault != 1) {
                                item?.isChose = true
                            }
                            AddressPuclicRequest.setmoren(context,item?.id.toString(),item?.cusId,{getAddressData()})
                        }
                        ll_del.setOnClickListener {
                            // The delete request runs only when the dialog reports confirm as
                            // true. Its callback is getAddressData, which refetches the list.
                            CommomDialog(context, "确认要删除该地址吗？", object : CommomDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                    if (confirm) {
                                        AddressPuclicRequest.deleteaddress(context, item?.id.toString()) { getAddressData() }
                                    }
                                }
                            }).setNegativeButton("取消").setPositiveButton("确定").show()
                        }
                        // The value "0" for index marks edit mode. Every other extra comes from
                        // item, so with a null item only index is sent. The name, code and address
                        // fields are passed as strings built from the item's fields.
                        ll_edit.setOnClickListener {
                            val editaddress = Intent(this@EditAddressListActivity, NewAddressActivity::class.java)
                            editaddress.putExtra("index", "0")
                            if (item != null) {
                                editaddress.putExtra("id", item.id.toString())
                                editaddress.putExtra("name", item.linkName)
                                editaddress.putExtra("phone", item.linkPhone)
                                editaddress.putExtra("address", item.detailAddress)
                                editaddress.putExtra("addressselect", item.province+item.city+item.district)
                                editaddress.putExtra("isDefault",item.isDefault)
                                editaddress.putExtra("province", "${item.province}")
                                editaddress.putExtra("city", "${item.city}")
                                editaddress.putExtra("county", "${item.district}")
                                editaddress.putExtra("provinceCode", "${item.provinceId}")
                                editaddress.putExtra("cityCode", "${item.cityId}")
                                editaddress.putExtra("countyCode", "${item.districtId}")
                                editaddress.putExtra("isDefault", item.isDefault)
                            }
                            startActivity(editaddress)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_select_addresslist
    }

    /**
     * Reloading here covers both the first display and the return from NewAddressActivity after an
     * add or edit.
     */
    override fun onResume() {
        super.onResume()
        getAddressData()
    }

    /**
     * Shows the loading indicator and posts to ADDRESSLIST, tagged with this activity. On success
     * it parses the body twice: first as BaseBean so comTools can check the result, then as
     * AddressSelectListBean to get the items.
     */
    fun getAddressData(){
        showLoading()
        OkGo.post<String>(UrlContent.ADDRESSLIST)
                .tag(this)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val bean = JsonUtils.parse(response.body(), BaseBean::class.java)
                        comTools.parsingReturnData(bean, object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                val addressBean= JsonUtils.parse(response.body(),AddressSelectListBean::class.java)
                                val data = addressBean.data
                                // A null data leaves the list and the view visibility as they
                                // were. An empty list hides the RecyclerView and shows
                                // layoutEmpty1 instead.
                                if (data!=null){
                                    if (data.size==0){
                                        findViewById<RecyclerView>(R.id.selectAddressRV).visibility=View.GONE
                                        findViewById<LinearLayout>(R.id.layoutEmpty1).visibility = View.VISIBLE
                                    }else{
                                        findViewById<RecyclerView>(R.id.selectAddressRV).visibility=View.VISIBLE
                                        findViewById<LinearLayout>(R.id.layoutEmpty1).visibility = View.GONE
                                    }
                                    // The list is refilled in place so the adapter's data source
                                    // stays the same object, and submitList then redraws the rows
                                    // from it.
                                    addressLists.clear()
                                    addressLists.addAll(data)
                                    submitList(findViewById<RecyclerView>(R.id.selectAddressRV),addressLists)
                                }
                            }
                        })
                    }

                    // onFinish hides the loading indicator once the request ends, whether it
                    // succeeded or failed.
                    override fun onFinish() {
                        super.onFinish()
                        dissMissLoading()
                    }

                    // On failure the list keeps the contents from the previous load.
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        T("网络开小差，请稍后重试 ~")
                    }
                })
    }

    /**
     * 删除收货地址
     * @param addressId String
     */
    private fun deleteAddressData(addressId:String) {
        // An empty id stops the method before the loading indicator is shown or any request is
        // sent.
        if ("" == addressId) {
            T("收货id为空")
            return
        }

        showLoading()
        // If building the JSON throws, body stays null and is still passed to upRequestBody below.
        var body: okhttp3.RequestBody? = null
        try {
            val jsonObject = JSONObject()
            jsonObject.put("addressId", addressId)
            // The body is a JSON object with a single addressId field, sent with the
            // UrlContent.JSON media type.
            body = okhttp3.RequestBody.create(UrlContent.JSON, jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply goes only to comTools.parsingReturnData. The success callback is empty, so
        // this method does not reload the list.
        OkGo.post<String>(UrlContent.DELADDRESS)
                .tag(this)
                .upRequestBody(body)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val bean = JsonUtils.parse(response.body(), BaseBean::class.java)
                        comTools.parsingReturnData(bean, object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                            }
                        })
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dissMissLoading()
                    }
                })
    }

    /**
     * 设置为默认收货地址
     * @param addressId String
     */
    private fun setAddressmoren(addressId:String) {
        // An empty id stops the method before the loading indicator is shown or any request is
        // sent.
        if ("" == addressId) {
            T("收货id为空")
            return
        }

        showLoading()
        var body: okhttp3.RequestBody? = null
        try {
            val jsonObject = JSONObject()
            jsonObject.put("addressId", addressId)
            // An isDefault value of 1 asks the server to make this address the default one.
            jsonObject.put("isDefault", 1)
            body = okhttp3.RequestBody.create(UrlContent.JSON, jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // As with deletion, the reply is only checked by comTools and the list is not refetched
        // here.
        OkGo.post<String>(UrlContent.UPTDEFA)
                .tag(this)
                .upRequestBody(body)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val bean = JsonUtils.parse(response.body(), BaseBean::class.java)
                        comTools.parsingReturnData(bean, object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                            }
                        })
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dissMissLoading()
                    }
                })
    }
}
