/*
 * Shows a paged list of complaint records loaded by JSON POST, where each row gets
 * status-dependent action buttons and a nested goods list that starts collapsed to three items.
 * initView loads the first page and binds the outer RecyclerView to listBean. getData then sends
 * the page in mPage, either replaces or appends to listBean, and advances mPage. The
 * pull-to-refresh and load-more listener drives further loads and compares mPage against
 * totalPage. Row actions (cancel, delete, file again, view detail) either call
 * KesuOrderPuclicRequest and patch the row by its bound position, or start another activity.
 * onEvent applies status changes and removals reported back through EventBus.
 */
package com.torsarex.www.activity.kese

import android.animation.ObjectAnimator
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.base.BaseLazyFragment
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.ComplGoods
import com.torsarex.www.bean.KesuHistoryListBean
import com.torsarex.www.bean.KesuItem
import com.torsarex.www.dialog.CommomDialog
import com.torsarex.www.eventbus.DiffOrderDetailEvent
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.GlideUtils
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.StatusBarUtils
import com.torsarex.www.util.T
import com.luck.picture.lib.tools.ToastUtils
import com.lzx.library.RecycleSetup
import com.lzx.library.addItem
import com.lzx.library.removedData
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzx.library.updateData
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_shouhou_kesu.*
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Relies on mPage, comTools, showLoading and dissMissLoading from BaseLazyFragment. The synthetic
 * views keseOrderRV, smartrefreshlayout and layoutEmpty come from fragment_shouhou_kesu.
 */
class KesuFragment : BaseLazyFragment() {
    /**
     * Single backing list for the outer adapter: getData clears or extends it, and onEvent reads
     * rows from it by index, so positions passed around must index into it.
     */
    var listBean: MutableList<KesuItem> = mutableListOf()
    /**
     * Page count taken from the last response's pages field; load-more stops once mPage exceeds
     * it.
     */
    var totalPage: Int = 0
    /**
     * Only the very first request shows the loading dialog; later refresh and load-more requests
     * rely on the refresh layout's own indicators.
     */
    private var isFirstShow = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shouhou_kesu, container, false)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The false argument is passed to StatusBarUtils.changStatusIconCollor to set the status
        // bar icon colour for this screen.
        StatusBarUtils.changStatusIconCollor(activity, false)
        // The request starts before the adapter is set up, which is fine because results only
        // reach the list asynchronously through submitList.
        getData()


        // Every outer row is bound from listBean, with 15f of bottom spacing in the page
        // background colour between rows.
        keseOrderRV.setup<KesuItem> {
            dataSource(listBean)
            addItemDecorations(R.color.colorPageBg,0f,15f,0f)
            adapter {
                addItem(R.layout.item_kesu_shouhou_list) {
                    bindViewHolder { data, pos, _ ->
                        if (data != null) {
                            val layout = findViewById<LinearLayout>(R.id.root)
                            val orderRV = findViewById<RecyclerView>(R.id.orderRV)
                            val upOrDown = findViewById<ImageView>(R.id.upOrDown)
                            val right_click = findViewById<TextView>(R.id.right_click)
                            // Both buttons are reset on every bind because views are recycled;
                            // without this, a row would keep the visibility chosen for a different
                            // status.
                            right_click.setVisibility(View.GONE)
                            val left_click = findViewById<TextView>(R.id.left_click)
                            left_click.setVisibility(View.VISIBLE)
                            setText(R.id.orderNum, "客诉单编号：" + data.complId)
                            setText(
                                R.id.item_diff_order_rv_group_tv_goods_count,
                                "共" + data.goodsListNum + "种商品"
                            )
                            setText(R.id.diffPrice, "¥ " + data.paidMoney)
                            val paidNumber = data.paidNumber
                            var orderStatus = "";
                            // Statuses 1, 3, 5 and 8 are pending, and the left button offers "撤销"
                            // (cancel). Statuses 2, 4 and 6 are rejected. Status 7 is approved and
                            // status 10 is finished; both show only "查看详情" (detail). Status 11 is
                            // cancelled. Any other value leaves the status text empty, and the
                            // left button's text is not set here.
                            when (data.status) {
                                1 -> {
                                    orderStatus = "审批中"
                                    left_click.setText("撤销")
                                }
                                2 -> {
                                    orderStatus = "审批拒绝"
                                    // A rejected complaint with paidNumber below 1 (for example 0)
                                    // can be filed again from the left button; with paidNumber 1
                                    // or more, only the detail button is shown.
                                    if (paidNumber < 1) {
                                        left_click.setText("再次发起")
                                    } else {
                                        right_click.setVisibility(View.VISIBLE)
                                        left_click.setVisibility(View.GONE)
                                        right_click.setText("查看详情")
                                    }
                                }
                                3 -> {
                                    orderStatus = "审批中"
                                    left_click.setText("撤销")
                                }
                                4 -> {
                                    orderStatus = "审批拒绝"
                                    if (paidNumber < 1) {
                                        left_click.setText("再次发起")
                                    } else {
                                        right_click.setVisibility(View.VISIBLE)
                                        left_click.setVisibility(View.GONE)
                                        right_click.setText("查看详情")
                                    }
                                }
                                5 -> {
                                    orderStatus = "审批中"
                                    left_click.setText("撤销")
                                }
                                6 -> {
                                    orderStatus = "审批拒绝"
                                    if (paidNumber < 1) {
                                        left_click.setText("再次发起")
                                    } else {
                                        right_click.setVisibility(View.VISIBLE)
                                        left_click.setVisibility(View.GONE)
                                        right_click.setText("查看详情")
                                    }
                                }
                                7 -> {
                                    orderStatus = "审批通过"
                                    right_click.setVisibility(View.VISIBLE)
                                    left_click.setVisibility(View.GONE)
                                    right_click.setText("查看详情")
                                }
                                8 -> {
                                    orderStatus = "审批中"
                                    left_click.setText("撤销")
                                }
                                10 -> {
                                    orderStatus = "审批已完成"
                                    right_click.setVisibility(View.VISIBLE)
                                    left_click.setVisibility(View.GONE)
                                    right_click.setText("查看详情")
                                }
                                11 -> {
                                    orderStatus = "已撤销"
                                    // A cancelled, unpaid complaint shows two buttons: file again
                                    // on the left and "删除" (delete) on the right. A paid one only
                                    // allows viewing details.
                                    if (paidNumber < 1) {
                                        left_click.setText("再次发起")
                                        right_click.setVisibility(View.VISIBLE)
                                        right_click.setText("删除")
                                    } else {
                                        right_click.setVisibility(View.VISIBLE)
                                        left_click.setVisibility(View.GONE)
                                        right_click.setText("查看详情")
                                    }
                                }
                            }
                            setText(R.id.orderStatus, orderStatus)

                            // Taps on the nested goods list would otherwise be consumed by it, so
                            // each ACTION_UP is forwarded as a click on the row root to open the
                            // detail screen. Returning false still lets the nested list handle the
                            // event.
                            orderRV.setOnTouchListener(object : View.OnTouchListener {
                                @SuppressLint("ClickableViewAccessibility")
                                override fun onTouch(v: View, event: MotionEvent): Boolean {
                                    if (event.action == MotionEvent.ACTION_UP) {
                                        layout.performClick()
                                    }
                                    return false
                                }
                            })
                            layout.setOnClickListener {
                                val intent = Intent(activity, KesuOrderDetailActivity::class.java)
                                intent.putExtra("complId", data.complId)
                                // The bound position travels with the intent as "position" so that
                                // a later DiffOrderDetailEvent can address the same row in
                                // onEvent.
                                intent.putExtra("position", pos)
                                startActivity(intent)
                            }
                            // The left button's behaviour depends on its current label ("撤销" or
                            // "再次发起"), which the status branch above has just set.
                            left_click.setOnClickListener(KesuFragmentInitViewClickListener(left_click, this@setup, data, this@KesuFragment, pos))

                            right_click.setOnClickListener {
                                // The right button has no fixed role; its action is chosen by
                                // comparing its label text against the labels set during binding.
                                if ("删除" == right_click.getText().toString()) {//如果是删除
                                    CommomDialog(context, "确定删除此客诉？", { dialog, confirm ->
                                        if (confirm) {
                                            KesuOrderPuclicRequest.deleteDeclareOrder(
                                                context,
                                                data.complId
                                            ) {
                                                T.showToastyCenter(context, "操作成功")
                                                // The row is removed only after the delete request
                                                // reports success, using pos as captured when the
                                                // row was bound.
                                                keseOrderRV.removedData(pos)
                                            }
                                        }
                                    }).setTitle("删除客诉")
                                        .setNegativeButton("取消")
                                        .setPositiveButton("确定").show()
                                }
                                if ("查看详情" == right_click.getText().toString()) {
                                    val intent = Intent(activity, KesuOrderDetailActivity::class.java)
                                    intent.putExtra("complId", data.complId)
                                    intent.putExtra("position", pos)
                                    startActivity(intent)
                                }
                            }
                            // Holds the rows the nested list shows; the arrow handler refills this
                            // same list in place and resubmits it.
                            val list: MutableList<ComplGoods> = mutableListOf()

                            // Expansion state is local to this bind, so a rebound row always
                            // starts collapsed.
                            var isUpOrDown = false
                            // A complaint with no goods still shows one nested row: a placeholder
                            // ComplGoods with complId "-1" that carries the complaint type,
                            // detailed type and content instead of goods data. The inner binder
                            // recognises it by that id.
                            if (data.goodsListNum == 0) {
                                upOrDown.setVisibility(View.GONE)
                                val complGoods = ComplGoods(
                                    "-1",
                                    1.0,
                                    "",
                                    1,
                                    1,
                                    data.complaintType,
                                    "",
                                    1.0,
                                    1.0,
                                    data.complaintDetailedType,
                                    "",
                                    1.0,
                                    data.complaintContent,
                                    0
                                )
                                list.add(complGoods)
                            } else {
                                // For example, with 5 goods the first 3 are shown and the arrow
                                // appears; with 3 or fewer goods, all of them are shown and the
                                // arrow stays hidden.
                                if (data.complGoodsList.size > 3) {
                                    upOrDown.setVisibility(View.VISIBLE)
                                    list.addAll(data.complGoodsList.take(3))
                                } else {
                                    upOrDown.setVisibility(View.GONE)
                                    list.addAll(data.complGoodsList)
                                }
                            }
                            // Copies the complaint's isPaid onto each goods row now in list,
                            // because the inner binder picks the label icon from the goods
                            // object's own isPaid.
                            for (complGoods in list) {
                                complGoods.isPaid = data.isPaid
                            }
                            upOrDown.setOnClickListener {
                                // The pre-toggle state is passed in: collapsed (false) rotates the
                                // arrow from 0 to 180 degrees, and expanded rotates it back.
                                doArrowAnim(isUpOrDown, upOrDown)
                                isUpOrDown = !isUpOrDown
                                // Expanding swaps in the full complGoodsList; collapsing goes back
                                // to take(3). With 5 goods, the row toggles between 5 and 3 items.
                                if (isUpOrDown) {
                                    list.clear()
                                    list.addAll(data.complGoodsList)
                                    orderRV.submitList(list)
                                } else {
                                    list.clear()
                                    list.addAll(data.complGoodsList.take(3))
                                    orderRV.submitList(list)
                                }
                            }
                            // A new setup runs on every outer bind, so the nested adapter is
                            // rebuilt for whatever complaint this recycled row now shows.
                            orderRV.setup<ComplGoods> {
                                dataSource(list)
                                adapter {
                                    addItem(R.layout.item_kesu_shouhou_data) {
                                        bindViewHolder { data, _, _ ->
                                            if (data != null) {
                                                val imgProduct = findViewById<ImageView>(R.id.imgProduct)
                                                val imgBiaoqian = findViewById<ImageView>(R.id.imgBiaoqian)
                                                val complId = data.complId
                                                val lineKuseNum = findViewById<LinearLayout>(R.id.lineKuseNum)
                                                val kusuTs = findViewById<TextView>(R.id.kusuTs)
                                                // Placeholder row: the goods count line is hidden,
                                                // and the complaint text is shown through title,
                                                // desc and kusuTs with fixed drawables instead of a
                                                // product image.
                                                if ("-1" == complId) {
                                                    lineKuseNum.setVisibility(View.GONE)
                                                    kusuTs.setVisibility(View.VISIBLE)
                                                    imgProduct.setImageResource(R.mipmap.backlogin)
                                                    imgBiaoqian.setImageResource(R.mipmap.susong)
                                                    setText(R.id.title, data.materielName)
                                                    setText(R.id.desc, data.spec)
                                                    setText(R.id.kusuTs, data.unit)
                                                } else {
                                                    // An isPaid of 0 selects the susong label, and any
                                                    // other value selects peiqian.
                                                    if (data.isPaid == 0) {
                                                        imgBiaoqian.setImageResource(R.mipmap.susong)
                                                    } else {
                                                        imgBiaoqian.setImageResource(R.mipmap.peiqian)
                                                    }
                                                    lineKuseNum.setVisibility(View.VISIBLE)
                                                    kusuTs.setVisibility(View.GONE)
                                                    setText(R.id.title, data.materielName)
                                                    setText(R.id.desc, data.spec)
                                                    setText(R.id.newPrice, data.price.toString())
                                                    setText(R.id.newKey, data.unit)
                                                    setText(R.id.newNum, data.complaintNum.toString())
                                                    // Loads the product image with
                                                    // GlideUtils.showRoundImgCenterCrop; the placeholder
                                                    // branch above sets a fixed drawable instead.
                                                    GlideUtils.showRoundImgCenterCrop(
                                                        activity,
                                                        data.goodsImg,
                                                        imgProduct

                                                    )
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        smartrefreshlayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mPage already points at the next page to fetch. For example, with pages = 3 it
                // reaches 4 after the third load, and load-more then reports no more data without
                // a request.
                if (mPage <= totalPage) {
                    getData()
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes getData clear listBean before adding the response. The
                // refresh animation is closed after 1000 ms on its own, independently of when the
                // request ends.
                mPage = 1
                smartrefreshlayout.finishRefresh(1000)
                getData()
            }
        })
    }

    private fun getData() {
        if (isFirstShow) {
            showLoading()
            isFirstShow = false
        }
        // Body sent as JSON, for example {"pageNum":2,"pageSize":10}; the page size is fixed at
        // 10.
        var map: HashMap<String, Any> = HashMap()
        map.put("pageNum", mPage)
        map.put("pageSize", 10)
        val body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.post<String>(UrlContent.KESUHISTORYLIST).tag(this)
            .upRequestBody(body)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    // The body is parsed twice: first as BaseBean to read code and msg, then as
                    // KesuHistoryListBean for the page data.
                    val baseBean =
                        JsonUtils.parse(
                            response.body(),
                            BaseBean::class.java
                        )
                    if (baseBean.code == 200) {
                        // comTools.parsingReturnData decides whether onParsingSuccess runs; the
                        // list is only touched inside that callback.
                        comTools.parsingReturnData(baseBean,
                            object : ComTools.OnParsingReturnListener {
                                override fun onParsingSuccess() {
                                    val kesuHistoryList =
                                        JsonUtils.parse(
                                            response.body(),
                                            KesuHistoryListBean::class.java
                                        )
                                    val data = kesuHistoryList.data
                                    val list = data.list
                                    // totalPage is refreshed from every response, so the load-more
                                    // check uses the latest server count.
                                    totalPage = data.pages
                                    // Visibility follows only the page just received, so an empty
                                    // later page also hides the list.
                                    if (list.size == 0) {
                                        keseOrderRV.setVisibility(View.GONE)
                                        layoutEmpty.setVisibility(View.VISIBLE)
                                    } else {
                                        keseOrderRV.setVisibility(View.VISIBLE)
                                        layoutEmpty.setVisibility(View.GONE)
                                    }
                                    list?.let {
                                        // On page 1 (first load or refresh) the old rows are
                                        // dropped; on later pages the new rows are appended. mPage
                                        // then advances to the next page to request.
                                        if (mPage == 1) {
                                            listBean.clear()
                                        }
                                        listBean.addAll(it)
                                        keseOrderRV.submitList(listBean)
                                        mPage++
                                    }
                                }
                            })
                    } else if (!TextUtils.isEmpty(baseBean.msg) && baseBean.msg != "") {
                        ToastUtils.s(context, baseBean.msg)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // The loading dialog is dismissed on success and on failure alike, because
                    // onFinish follows both.
                    dissMissLoading()
                    // The synthetic view is checked for null, since the fragment's view may
                    // already be gone when the callback arrives.
                    if (smartrefreshlayout == null) {
                        return
                    }
                    // Only an active load-more is closed here; refresh is closed by its timed
                    // finishRefresh call.
                    if (smartrefreshlayout.isLoading()) {
                        smartrefreshlayout.finishLoadMore()
                    }
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    // A failed request shows a network-error toast and switches to the empty
                    // layout, which hides any rows loaded earlier.
                    T("网络开小差，请稍后重试 ~")
                    keseOrderRV.setVisibility(View.GONE)
                    layoutEmpty.setVisibility(View.VISIBLE)
                }
            })
    }

    /**
     * Runs on the main thread so it can update the RecyclerView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiffOrderDetailEvent) {
        // Tag 101 marks the row at the event's "position" as cancelled (status 11) and rebinds it,
        // which switches its buttons to the cancelled layout.
        if (event.tag == 101) {//操作成功
            val objectHashMap = event.`object` as HashMap<String, Any>
            val position = objectHashMap["position"] as Int
            // The event's position indexes listBean directly, so it must still be in range. A
            // refresh between sending and receiving the event can change which row that index
            // refers to.
            val kesuItem = listBean[position]
            kesuItem.status = 11
            keseOrderRV.updateData(position, kesuItem)
        } else if (event.tag == 102) {//删除成功
            val objectHashMap = event.`object` as HashMap<String, Any>
            val position = objectHashMap["position"] as Int
            keseOrderRV.removedData(position)
        }
    }

    /**
     * The row's left button (KesuFragmentInitViewClickListener): cancel or file again. context is the list's
     * (setup), and pos the row's position when it was bound.
     */
    fun leftClick(left_click: TextView, setup: RecycleSetup<*>, data: KesuItem, pos: Int) {
        // The dialog and activity use the context of the RecyclerView setup, not the fragment.
        val context = setup.context
        if ("撤销" == left_click.getText().toString()) {//如果是撤销订单
            //弹窗是否撤销此客诉
            CommomDialog(context, "确定撤销此客诉？", { dialog, confirm ->
                if (confirm) {
                    // Only after the cancel request succeeds is the row set to status 11 and
                    // rebound at pos. That rebind replaces the left button with the "再次发起" and
                    // delete pair, or with detail only if paidNumber is 1 or more.
                    KesuOrderPuclicRequest.cancelDeclareOrder(
                        context,
                        data.complId
                    ) {
                        T.showToastyCenter(context, "操作成功")
                        data.status = 11//变成已撤销订单
                        keseOrderRV.updateData(pos, data)
                    }
                }
            }).setTitle("撤销客诉")
                .setNegativeButton("取消")
                .setPositiveButton("确定").show()
        }
        // Opens KesuActivity to file the complaint again, passing order numbers, complaint content
        // and complId in the extras.
        if ("再次发起" == left_click.getText().toString()) {
            val bundle = Bundle()
            bundle.putString("dataJson", "")
            bundle.putString("orderSn", data.orderSn)
            bundle.putString("omsOutSn", data.omsOutNo)
            bundle.putString("msg", data.complaintContent)
            bundle.putString("complId", data.complId)
            val intent = Intent(context, KesuActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * The rotation always starts from a fixed angle rather than the current one, so it relies on
     * the caller passing the state the arrow is currently in.
     */
    fun doArrowAnim(isExpand: Boolean, ivDown: ImageView) {
        if (!isExpand) {
            ObjectAnimator.ofFloat(ivDown, "rotation", 0f, 180f).start()
        } else {
            ObjectAnimator.ofFloat(ivDown, "rotation", 180f, 0f).start()
        }
    }


}
