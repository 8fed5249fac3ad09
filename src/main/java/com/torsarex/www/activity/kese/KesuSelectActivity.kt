/*
 * Shows a checklist of order goods for the user to pick from, and pre-ticks any item whose
 * goodsSpecId is already in the shared KesuSelectLiveData. The list comes from the "dataJson"
 * extra, parsed at once. When that extra is empty and an orderSn is given, an order-details
 * request fills listBean later instead. initView parses the list before it calls setImg, because
 * the adapter is built around the listBean reference; the request path therefore adds into that
 * same list and then refreshes the adapter. Submitting writes the chosen items back to the
 * LiveData and closes the screen.
 */
package com.torsarex.www.activity.kese

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.DeclareOrderDetailOuterBean
import com.torsarex.www.bean.DeclareOrderOuterBean
import com.torsarex.www.callback.DialogCallback
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.PictureSelectUtils
import com.torsarex.www.widget.ShapeTextView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import okhttp3.RequestBody
import java.lang.reflect.Type

class KesuSelectActivity : BaseActivity() {

    /**
     * Mirrors the header "select all" icon and is recomputed from the items whenever their choices
     * change.
     */
    var selectAll = false
    private val pictureSelectUtils by lazy { PictureSelectUtils() }
    var orderSn = ""

    lateinit var childAdapter: KesuOrderListChildAdapter
    /**
     * The adapter holds this list by reference, so after setImg it must be changed in place and
     * never reassigned.
     */
    var listBean: MutableList<DeclareOrderOuterBean.OrderGoodsBean> = mutableListOf()
    var selectliveData = KesuSelectLiveData

    override fun getLayoutResId(): Int {
        return R.layout.activity_kesu_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.extras?.let { bundle ->
            val dataJson = bundle.getString("dataJson", "")
            orderSn = bundle.getString("orderSn", "")

            val listType: Type =
                object : TypeToken<java.util.ArrayList<DeclareOrderOuterBean.OrderGoodsBean?>?>() {}.type

            // If neither extra is set, the list stays empty.
            if (dataJson.isNullOrEmpty()) {
                if (orderSn.isNotEmpty())
                    getDeclareOrderDetailData()
            } else {
                // Reassigning is fine here only because setImg has not yet created the adapter.
                listBean = JsonUtils.parseArray(dataJson, listType)

                // Ticks every item whose goodsSpecId matches an earlier selection; one spec that
                // matches several items ticks all of them.
                selectliveData.value?.forEach {
                    listBean.filter { item -> it.goodsSpecId == item.goodsSpecId }.forEach { item ->
                        item.chose = true
                    }
                }

                // all returns true on an empty list, so an empty list shows as all-selected.
                selectAll = listBean.all { item -> item.chose }
                findViewById<ImageView>(R.id.ivAllSelect).setImageResource(if (selectAll) R.mipmap.icon_selected else R.mipmap.icon_no_select)
            }
        }
        setImg()

        // Flips select-all, copies the new value into every item's chose, then redraws the whole
        // list.
        findViewById<LinearLayout>(R.id.Linechecked).setOnClickListener {
            selectAll = !selectAll
            findViewById<ImageView>(R.id.ivAllSelect).setImageResource(if (selectAll) R.mipmap.icon_selected else R.mipmap.icon_no_select)
            for (i in listBean.indices) {
                listBean[i].chose = selectAll
            }
            childAdapter.notifyDataSetChanged()
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }

        findViewById<ShapeTextView>(R.id.tvSubmit).setOnClickListener {
            // Only chosen items are published, so observers of the shared LiveData receive the new
            // selection before the screen finishes.
            selectliveData.value = listBean.filter { item -> item.chose }

            finish()
        }

    }

    private fun setImg() {
        findViewById<RecyclerView>(R.id.selectRv).layoutManager = LinearLayoutManager(mContext)
        childAdapter = KesuOrderListChildAdapter(mContext, R.layout.item_declare_order_rv_child_common_kesu, listBean)
        findViewById<RecyclerView>(R.id.selectRv).adapter = childAdapter

        // A click toggles one item and sets its check icon directly through the adapter, with no
        // full refresh.
        childAdapter.setOnItemClickListener { adapter, _, position ->
            listBean[position].chose = !listBean[position].chose
            val image = adapter?.getViewByPosition(position, R.id.goodsCheckStatus) as ImageView
            image.setImageResource(if (listBean[position].chose) R.mipmap.icon_selected else R.mipmap.icon_no_select)

            if (this.selectAll && listBean[position].chose) {
                selectAll = !selectAll
                findViewById<ImageView>(R.id.ivAllSelect).setImageResource(if (selectAll) R.mipmap.icon_selected else R.mipmap.icon_no_select)
            } else {
                // Recomputes select-all from every item. For example, unticking one of three
                // chosen items clears the header icon, and ticking the last unticked item sets it.
                selectAll = listBean.all { item -> item.chose }
                findViewById<ImageView>(R.id.ivAllSelect).setImageResource(if (selectAll) R.mipmap.icon_selected else R.mipmap.icon_no_select)
            }

            image.setImageResource(if (!listBean[position].chose) R.mipmap.icon_no_select else R.mipmap.icon_selected)
        }

        childAdapter.notifyDataSetChanged()
    }

    /**
     * Posts orderSn as a JSON body. On success, it takes the goods of the first sub-order of the
     * first data entry and appends them to listBean.
     */
    private fun getDeclareOrderDetailData() {
        val params = HashMap<String, String>()
        params["orderSn"] = orderSn

        val body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params))
        OkGo.post<String>(UrlContent.BUSAPP_ORDER_DETAILS).tag(this)
            .upRequestBody(body).execute(object : DialogCallback(this, true) {

                override fun onSuccess(response: Response<String>) {
                    val baseBean = JsonUtils.parse(response.body(), BaseBean::class.java)
                    comTools.parsingReturnData(baseBean, object : ComTools.OnParsingReturnListener {
                        override fun onParsingSuccess() {

                            val mBaseBean =
                                JsonUtils.parse(response.body(), DeclareOrderDetailOuterBean::class.java)
                            mBaseBean.data?.let { data ->
                                data[0].orderSonDetailsRespList?.get(0)?.let {
                                    it.orderGoodsDetailsRespList?.let { orderGoods ->
                                        listBean.addAll(orderGoods)
                                        // This is the same pre-selection as the dataJson path,
                                        // applied after the goods arrive.
                                        selectliveData.value?.forEach {
                                            listBean.filter { item -> it.goodsSpecId == item.goodsSpecId }
                                                .forEach { item ->
                                                    item.chose = true
                                                }
                                        }

                                        selectAll = listBean.all { item -> item.chose }
                                        findViewById<ImageView>(R.id.ivAllSelect).setImageResource(if (selectAll) R.mipmap.icon_selected else R.mipmap.icon_no_select)

                                        // Needed because the items were added after the adapter
                                        // was bound.
                                        childAdapter.notifyDataSetChanged()
                                    }
                                }

                            }
                        }
                    })
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

}
