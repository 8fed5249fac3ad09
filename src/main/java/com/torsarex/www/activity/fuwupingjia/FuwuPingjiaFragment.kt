/*
 * Shows a paged list of service evaluations, where the order type given at creation picks between
 * the pending view and the completed view of each row. initView binds the outer RecyclerView to
 * listBean and wires pull-to-refresh and load-more to getData. getData posts the page number and
 * evaluation status, then on success either replaces or extends listBean and advances mPage. Each
 * row builds its own horizontal image strip, and a tap opens an add or history screen depending on
 * the type. onEvent removes a row when an event with tag 1001 arrives, and tabSelectRefreshData
 * restarts paging from page 1.
 */
package com.torsarex.www.activity.fuwupingjia

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.activity.kese.MyDecoration
import com.torsarex.www.base.BaseLazyFragment
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.FuwuPingjiaListBean
import com.torsarex.www.bean.FuwuPingjiaListDataItem
import com.torsarex.www.eventbus.DiffOrderDetailEvent
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.CommonUtils
import com.torsarex.www.util.GlideUtils
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.StatusBarUtils
import com.luck.picture.lib.tools.ToastUtils
import com.lzx.library.ViewHolderDsl
import com.lzx.library.addItem
import com.lzx.library.removedData
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FuwuPingjiaFragment : BaseLazyFragment() {
        /**
         * Sent as evalStatus in every request. initView copies it from mOrderType only for 0 or 1,
         * so any other type keeps the default 0.
         */
        var keyType: Int = 0

        /**
         * Makes the loading indicator appear only for the first request this instance sends.
         * Refreshes and later pages load without it.
         */
        private var isFirstShow: Boolean = true
        private var flag = true
        /**
         * Here 0 means pending rows, which show lineDaipingjia and open FuwuPingjiaAddActivity. 1
         * means completed rows, which show lineYipingjia and open FuwuPingjiaHistoryActivity.
         */
        var mOrderType = 0
        /**
         * Backing list shared by the outer adapter and getData. Page 1 clears it, later pages
         * append, and the whole list is resubmitted after each page.
         */
        var listBean = mutableListOf<FuwuPingjiaListDataItem>()
        /**
         * Page count from the last successful response's pages field. onLoadMore compares mPage
         * against it.
         */
        var totalPage = 0

    companion object {
        @JvmStatic
        fun getInstances(orderType: Int): FuwuPingjiaFragment {
            val fragment = FuwuPingjiaFragment()
            fragment.mOrderType = orderType
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_fuwupingjia,container,false)
        }
    @SuppressLint("CutPasteId")
    override fun initView(view: View) {
            super.initView(view)
            StatusBarUtils.changStatusIconCollor(activity, false)
            // For example, mOrderType 1 gives keyType 1, so requests ask for evalStatus 1.
            when(mOrderType){
                0-> keyType = 0
                1-> keyType = 1
            }
            // Outer list of evaluation rows, backed directly by listBean.
            requireView().findViewById<RecyclerView>(R.id.fuwuOrderRV).setup {
                dataSource(listBean)
                addItemDecorations(R.color.colorPageBg, 0F, 15F, 0F)
                adapter {
                    addItem<FuwuPingjiaListDataItem, ViewHolderDsl<FuwuPingjiaListDataItem>>(layout = R.layout.item_fuwu_list){
                        bindViewHolder { item, pos, _ ->
                          if (item != null) {
                            //添加订单商品列表list
                            val lists= ArrayList<Any>()
                            // Builds a mixed list of String image URLs and one Int marker for the
                            // inner strip. With 6 images, it takes the first 4 strings plus the
                            // marker 1, giving 5 cells. With 4 or fewer, every image is kept and
                            // there is no marker. A null image list leaves the strip empty.
                            val orderGoodsImgs = item.orderGoodsImgs
                            if (orderGoodsImgs!=null){
                                if (orderGoodsImgs.size > 4){
                                    lists.addAll(orderGoodsImgs.take(4))
                                    lists.add(1)
                                }else {
                                    lists.addAll(orderGoodsImgs)
                                }
                            }

                            // Toggles the two layouts on every bind, because recycled rows may
                            // still show the other state. A type other than 0 or 1 leaves the
                            // layouts as inflated.
                            when(mOrderType){
                                0-> {
                                    findViewById<LinearLayout>(R.id.lineDaipingjia).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.lineYipingjia).visibility = View.GONE
                                    setText(R.id.orderSn,"子订单编号："+item.orderSonSn)
                                    setText(R.id.orderNumDai,item.goodsNum.toString())
                                }
                                1-> {
                                    findViewById<LinearLayout>(R.id.lineDaipingjia).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.lineYipingjia).visibility = View.VISIBLE
                                    setText(R.id.orderSn,"子订单编号："+item.orderSonSn)
                                    setText(R.id.orderNum,item.goodsNum.toString())
                                    setText(R.id.orderTime,item.evalTime.toString())
                                    // anonymity 1 shows the anonymous label. Any other value shows
                                    // evalBy as text.
                                    setText(R.id.iSNiming,if (item.anonymity == 1){
                                        "匿名评价"
                                    }else {
                                        item.evalBy.toString()
                                    })
                                }
                            }
                            val root = findViewById<LinearLayout>(R.id.root)
                            // Set again on each bind, so the listener holds the current item and
                            // adapter position. onEvent later removes rows by a "position" value
                            // read from an event.
                            root.setOnClickListener {
                                val intent = if (mOrderType == 0){
                                    Intent(activity, FuwuPingjiaAddActivity::class.java)
                                }else {
                                    Intent(activity, FuwuPingjiaHistoryActivity::class.java)
                                }
                                intent.putExtra("evalId", item.evalId)
                                intent.putExtra("position", pos)
                                startActivity(intent)
                            }
                            //多个商品展示
                            val orderRV = findViewById<RecyclerView>(R.id.orderRV)
                            // Lifting a finger on the inner list forwards the tap to root, so
                            // tapping the images still opens the order; a lift that ends a drag
                            // does not. Returning false leaves the event unconsumed, so the
                            // horizontal list can still scroll.
                            orderRV.setOnTouchListener { v, event ->
                                when(event.actionMasked){
                                    MotionEvent.ACTION_DOWN -> { }
                                    // Fires only when the inner list is idle.
                                    MotionEvent.ACTION_UP -> { if (orderRV.scrollState == RecyclerView.SCROLL_STATE_IDLE) root.performClick() }
                                    MotionEvent.ACTION_CANCEL -> { }
                                    else -> {}
                                }
                                //返回false，不消费触摸事件
                                false
                            }
                            // A new horizontal layout manager is installed on every bind,
                            // including for recycled rows.
                            orderRV.layoutManager = LinearLayoutManager(this@FuwuPingjiaFragment.context,LinearLayoutManager.HORIZONTAL,false)
                            // A recycled row already has its decoration.
                            if (orderRV.itemDecorationCount == 0) orderRV.addItemDecoration(MyDecoration().setColor(ContextCompat.getColor(context, R.color.colorJiaJianNormalBg))
                                .setMargin( CommonUtils.dp2px2(this@FuwuPingjiaFragment.context, 15f))
                                .setDividerHeight(CommonUtils.dp2px2(this@FuwuPingjiaFragment.context, 0f)))
                            // Rebinds the inner adapter to this row's lists each time the outer
                            // row is bound.
                            orderRV.setup {
                                dataSource(lists)
                                adapter {
                                    // Chosen for String entries, so each image URL becomes a
                                    // rounded, center-cropped image cell.
                                    addItem<Any, ViewHolderDsl<Any>>(layout = R.layout.item_fuwu_data) {
                                        //多布局
                                        isForViewType { item, _ ->
                                            item is String
                                        }
                                        bindViewHolder { item, _, _ ->
                                            if (item!=null){
                                                val img = findViewById<ImageView>(R.id.iv_goods_img)
                                                GlideUtils.showRoundImgCenterCrop(
                                                    this@FuwuPingjiaFragment.context,
                                                    item as String?,
                                                    img
                                                )
                                            }
                                        }
                                    }
                                    // Chosen for the Int marker added when a row has more than 4
                                    // images. The layout is static, so nothing is bound.
                                    addItem<Any, ViewHolderDsl<Any>>(layout = R.layout.item_fuwu_data_more) {
                                        //多布局
                                        isForViewType { item, _ ->
                                            item is Int
                                        }
                                        bindViewHolder { _, _, _ ->

                                        }
                                    }
                                }
                            }
                          }
                        }
                    }
                }
            }
        // Both the load-more and refresh paths go through getData, which reads and advances the
        // shared mPage.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // mPage holds the next page to fetch, because getData increments it after each
                // successful page. With pages = 3, loading page 3 leaves mPage at 4, so the next
                // load-more reports no more data.
                if (mPage <= totalPage) {
                    getData()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Paging must reset before getData runs, or the response would be appended instead
                // of replacing the list. The spinner is closed after a fixed 1000 ms delay,
                // whatever the request outcome.
                mPage = 1
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishRefresh(1000)
                getData()
            }
        })
    }

    /**
     * Runs on the main thread because it changes the RecyclerView's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiffOrderDetailEvent){
        if (event.tag == 1001){
            // Expects the event object to be a HashMap holding an Int under "position". Any other
            // shape throws on the cast.
            val map = event.`object` as HashMap<String, Any>
            val view = requireView().findViewById<RecyclerView>(R.id.fuwuOrderRV)
            // Removes the row at that index from the outer list's data.
            view.removedData(map["position"] as Int)
        }
    }

    //请求服务评价列表
    private fun getData() {
        if (isFirstShow) {
            showLoading()
            isFirstShow = false
        }
        // Request body for page 2 of pending rows: {"pageNum":2,"pageSize":10,"evalStatus":0}.
        val map = HashMap<String, Any>()
        map["pageNum"] = mPage
        map["pageSize"] = 10
        map["evalStatus"] = keyType
        val body = RequestBody.create(
            UrlContent.JSON, JsonUtils.toJsonString(map))
        // Posts the JSON body, tagged with this fragment as the OkGo request tag.
        OkGo.post<String>(UrlContent.SELEVALLIST)
            .tag(this)
            .upRequestBody(body)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val bean: BaseBean = JsonUtils.parse(response.body(), BaseBean::class.java)
                    // Only code 200 moves on to typed parsing. Any other code shows the server
                    // message as a toast when it is non-empty.
                    if (bean.code == 200){
                        comTools.parsingReturnData(bean,object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                //解析实体类数据
                                val bean = JsonUtils.parse(response.body(), FuwuPingjiaListBean::class.java)
                                val list: MutableList<FuwuPingjiaListDataItem> = bean.data.list
                                // A missing pages value throws here, before the list is shown.
                                totalPage = bean.data.pages!!
                                // This check runs for every page, so an empty page during
                                // load-more also hides the list and shows the empty view.
                                if (list.size ==0 ) {
                                    requireView().findViewById<RecyclerView>(R.id.fuwuOrderRV).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.VISIBLE
                                }else {
                                    requireView().findViewById<RecyclerView>(R.id.fuwuOrderRV).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.GONE
                                }
                                if (list != null) {
                                    if (mPage == 1) {
                                        listBean.clear()
                                    }
                                    listBean.addAll(list)
                                    requireView().findViewById<RecyclerView>(R.id.fuwuOrderRV).submitList(listBean)
                                    // The page advances only after a successful parse, so a failed
                                    // request retries the same page next time.
                                    mPage++
                                }
                            }
                        })
                    }else {
                        if (!TextUtils.isEmpty(bean.msg) && bean.msg != ""){
                            ToastUtils.s(context, bean.msg)
                        }
                    }
                }
                // Runs after both success and error. It hides the loading indicator and closes a
                // pending load-more spinner.
                override fun onFinish() {
                    super.onFinish()
                    dissMissLoading()
                    if (requireView().findViewById<SmartRefreshLayout?>(R.id.smartrefreshlayout) == null) return
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).isLoading) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMore()
                    }
                }
                // After a network error, the toast is shown and the list is swapped for the empty
                // view, even if earlier pages were loaded.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    T("网络开小差，请稍后重试 ~")
                    requireView().findViewById<RecyclerView>(R.id.fuwuOrderRV).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.VISIBLE
                }
            })
        }


    //切换标签时刷新数据
    fun tabSelectRefreshData() {
        mPage = 1 //刷新数据需要重置分页
        // Loads page 1 for the newly selected tab, replacing listBean once the response arrives.
        getData()
    }
}
