/*
 * Shows one complaint, found by the complId launch extra. initView binds three RecyclerViews
 * (goods rows, attachments, an approval timeline) to list fields, then getKesuDetailData posts the
 * id and, on success, refills those lists, the header texts and the status banner. The response's
 * status code sets the labels of the two bottom buttons, and the click handler reads those labels
 * back to choose between cancelling, deleting or resubmitting. Cancel and delete post a
 * DiffOrderDetailEvent carrying the launch position, then close the screen; resubmit opens
 * KesuActivity with values cached from the response.
 */
package com.torsarex.www.activity.kese

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.activity.order.BaseOrderDetailActivity
import com.torsarex.www.activity.order.CommonFunUtils
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.Goods
import com.torsarex.www.bean.KesuItemDetailBean
import com.torsarex.www.bean.Log
import com.torsarex.www.callback.DialogCallback
import com.torsarex.www.dialog.CommomDialog
import com.torsarex.www.eventbus.DiffOrderDetailEvent
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.CommonUtils
import com.torsarex.www.util.GlideUtils
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.PictureSelectUtils
import com.torsarex.www.util.StatusBarUtils
import com.torsarex.www.util.T
import com.torsarex.www.util.ViewClickUtile
import com.torsarex.www.widget.DrawCenterTextView
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * Fills its views asynchronously: the three list fields start empty and are filled only inside the
 * detail request's success callback. Anything that reads them, or the cached strings, before the
 * response arrives sees empty lists or null values.
 */
class KesuOrderDetailActivity : BaseOrderDetailActivity() {
    /**
     * Complaint id read from the launch extras. It is the key of the detail request and of the
     * cancel and delete calls, and it is forwarded to KesuActivity on resubmit. It is null when
     * the extra is absent, and then the request map carries a null value.
     */
    private var complId: String? = null
    /**
     * List position received from the caller and sent back unchanged in the event posted after
     * cancel or delete. Bundle.getInt yields 0 when the key is missing, so this is null only when
     * the intent has no extras at all.
     */
    private var position: Int? = null
    /**
     * Backing list of kesuDataRv. The same instance is given to dataSource and later to
     * submitList, and it is cleared and refilled on each successful detail response.
     */
    var goodsDatas = mutableListOf<Goods>()
    /**
     * Approval log entries for checkRv, kept in response order; the binder treats the last index
     * as the end of the timeline.
     */
    var logsDatas = mutableListOf<Log>()
    /**
     * URLs of attached images followed by videos. The imgPhone binder, the play-icon check and the
     * preview click handler all index this one list by adapter position.
     */
    var imgsDatas = mutableListOf<String>()
    private var commonFunUtils: CommonFunUtils? = null
    /**
     * Created on the first preview tap and reused for later taps.
     */
    var pictureSelectUtils: PictureSelectUtils? = null

    /**
     * Cached from the complaint in the detail response for the resubmit button; null until that
     * response has been parsed.
     */
    var orderSn: String? = null
    var complaintContent: String? = null
    var omsOutNo: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_kesu_order_detail
    }
    /**
     * The detail request starts before the adapters are attached. Its success callback fills the
     * lists that the setup blocks below bind, then pushes them with submitList.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.changStatusIconCollor(this, false)
        commonFunUtils = CommonFunUtils(this)
        val extras = intent.extras
        complId = extras?.getString("complId")
        position = extras?.getInt("position")

        getKesuDetailData()

        // Goods rows: each item's complId selects either the synthetic row built when the response
        // has no goods (complId "-1") or a normal goods row.
        findViewById<RecyclerView>(R.id.kesuDataRv).setup {
            dataSource(goodsDatas)
            adapter {
                addItem(R.layout.item_kese_data_info) {
                    bindViewHolder { item, pos, _ ->
                        if (item != null) {
                            val imgProduct = findViewById<ImageView>(R.id.imgProduct)
                            val imgBiaoqian = findViewById<ImageView>(R.id.imgBiaoqian)
                            val complId = item.complId
                            val lineKuseNum = findViewById<LinearLayout>(R.id.lineKuseNum)
                            val kusuTs = findViewById<TextView>(R.id.kusuTs)
                            // Synthetic-row branch: hides the quantity line, shows kusuTs, and
                            // uses fixed images in place of a goods picture. The three text views
                            // show whatever that synthetic Goods carries in materielName, spec and
                            // unit.
                            if ("-1" == complId) {
                                lineKuseNum.visibility = View.GONE
                                kusuTs.visibility = View.VISIBLE
                                imgProduct.setImageResource(R.mipmap.backlogin)
                                imgBiaoqian.setImageResource(R.mipmap.susong)
                                setText(R.id.title, item.materielName)
                                setText(R.id.desc, item.spec)
                                setText(R.id.kusuTs, item.unit)
                            } else {
                                // isPaid is copied from the complaint onto every row before
                                // submitList, so all normal rows of one complaint show the same
                                // tag: susong when it is 0, peiqian for any other value.
                                if (item.isPaid == 0) {
                                    imgBiaoqian.setImageResource(R.mipmap.susong)
                                } else {
                                    imgBiaoqian.setImageResource(R.mipmap.peiqian)
                                }
                                lineKuseNum.visibility = View.VISIBLE
                                kusuTs.visibility = View.GONE
                                setText(R.id.title, item.materielName)
                                setText(R.id.desc, item.spec)
                                setText(R.id.newPrice, item.price.toString())
                                setText(R.id.newKey, "/" + item.unit)
                                // Quantity gets a full-width ｘ prefix; for example, a complaintNum
                                // of 3 shows as ｘ3.
                                setText(R.id.newNum, "ｘ" + item.complaintNum)
                                val imageUrl = item.goodsImg
                                GlideUtils.showRoundImgCenterCrop(this@KesuOrderDetailActivity, imageUrl, imgProduct)
                            }
                        }
                    }
                }
            }
        }


        // Attachments scroll horizontally in a single row.
        var mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.imgPhone).layoutManager = mLayoutManager

        // MyDecoration is configured with colorJiaJianNormalBg, a 15 dp margin and a 0 dp divider
        // height; CommonUtils.dp2px2 converts the dp values to pixels.
        findViewById<RecyclerView>(R.id.imgPhone).addItemDecoration(
            MyDecoration()
                .setColor(ContextCompat.getColor(this, R.color.colorJiaJianNormalBg))
                .setMargin(CommonUtils.dp2px2(this, 15f))
                .setDividerHeight(CommonUtils.dp2px2(this, 0f))
        )

        findViewById<RecyclerView>(R.id.imgPhone).setup {
            dataSource(imgsDatas)
            adapter {
                addItem(R.layout.item_img_video) {
                    bindViewHolder { item, pos, _ ->
                        if (item != null) {
                            GlideUtils.showRoundImgCenterCrop(this@KesuOrderDetailActivity, item, findViewById<ImageView>(R.id.iv_goods_img))
                        }
                        val iv_goods_img = findViewById<ImageView>(R.id.iv_goods_img)
                        val iv_videoPay = findViewById<ImageView>(R.id.iv_videoPay)

                        val ll_colection_item = findViewById<RelativeLayout>(R.id.ll_colection_item)
                        // An entry counts as video when its URL contains "mp4" anywhere. This only
                        // toggles the play overlay; the thumbnail is still loaded through Glide
                        // from the same URL.
                        if (imgsDatas[pos] != null && imgsDatas[pos].contains("mp4")) {
                            iv_videoPay.visibility = View.VISIBLE
                        } else {
                            iv_videoPay.visibility = View.GONE
                        }
                        // A tap builds a LocalMedia list from every attachment, not just this one,
                        // and opens the viewer at pos. The viewer can therefore page through the
                        // whole set, in the same order as imgsDatas.
                        ll_colection_item.setOnClickListener {
                            val selectList = mutableListOf<LocalMedia>()
                            imgsDatas.forEach {
                                val media = LocalMedia()
                                media.path = it
                                // Mime type is chosen from substrings, checked in the order
                                // jpg/jpeg, png, mp4, and a later match overwrites an earlier one.
                                // A URL containing both "png" and "mp4" therefore ends up as
                                // "video"; a URL with none of them gets no mime type set here.
                                if (it.contains("jpg") || it.contains("jpeg")) {
                                    media.mimeType = "image/jpeg"
                                }
                                if (it.contains("png")) {
                                    media.mimeType = "image/png"
                                }
                                if (it.contains("mp4")) {
                                    media.mimeType = "video"
                                }
                                selectList.add(media)
                            }

                            // Lazily created so the helper exists only once a preview has been
                            // requested.
                            if (pictureSelectUtils == null) {
                                pictureSelectUtils = PictureSelectUtils()
                            }
                            pictureSelectUtils!!.showImage(
                                this@KesuOrderDetailActivity, pos,
                                selectList
                            )
                        }
                    }
                }
            }
        }


        // Approval timeline: each log entry's status picks the label, its color and the icon.
        findViewById<RecyclerView>(R.id.checkRv).setup {
            dataSource(logsDatas)
            adapter {
                addItem(R.layout.kesu_check) {
                    bindViewHolder { item, pos, _ ->
                        if (item != null) {
                            val selectImg = findViewById<ImageView>(R.id.selectImg)
                            val checkResult = findViewById<TextView>(R.id.checkResult)

                            // createTime must match the pattern yyyy-MM-dd HH:mm:ss; otherwise
                            // SimpleDateFormat.parse throws ParseException.
                            if (item.createTime != null) {
                                var dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                val parse = dataFormat.parse(item.createTime)
                                val calendar = Calendar.getInstance()
                                calendar.set(Calendar.HOUR_OF_DAY, 0)
                                calendar.set(Calendar.MINUTE, 0)
                                calendar.time = parse

                                // Only the minute is zero-padded: hour 8 and minute 5 render as
                                // "8:05". The day line shows month and day unpadded, adding one to
                                // Calendar.MONTH because it counts from 0.
                                val mm =
                                    if (calendar.get(Calendar.MINUTE) >= 10) calendar.get(Calendar.MINUTE)
                                        .toString() else "0" + calendar.get(
                                        Calendar.MINUTE
                                    )
                                setText(R.id.day, "${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}")
                                setText(R.id.time, "${calendar.get(Calendar.HOUR_OF_DAY)}:$mm")
                            }
                            setText(R.id.dealPeople, item.createName)
                            // Status 0, 1 and 2 map to pending, approved and refused. Pending and
                            // approved share color_lv and differ only in icon; refused uses
                            // color_red. Any other value sets neither the label nor the icon.
                            when (item.status) {
                                0 -> {
                                    setText(R.id.checkResult, "审批中")
                                    checkResult.setTextColor(
                                        ContextCompat.getColor(
                                            mContext,
                                            R.color.color_lv
                                        )
                                    )
                                    selectImg.setImageResource(R.mipmap.shenpizhong)
                                }
                                1 -> {
                                    setText(R.id.checkResult, "审批通过")
                                    checkResult.setTextColor(
                                        ContextCompat.getColor(
                                            mContext,
                                            R.color.color_lv
                                        )
                                    )
                                    selectImg.setImageResource(R.mipmap.select)
                                }
                                2 -> {
                                    setText(R.id.checkResult, "审批拒绝")
                                    checkResult.setTextColor(
                                        ContextCompat.getColor(
                                            mContext,
                                            R.color.color_red
                                        )
                                    )
                                    selectImg.setImageResource(R.mipmap.jujue)
                                }
                            }

                            if (item.detail != null) {
                                setText(R.id.checkTitle, item.detail)
                            }

                            val verticalLine = findViewById<View>(R.id.verticalLine)
                            // The connector line is hidden on the last entry so the timeline ends
                            // there; with a single entry it never shows.
                            if (pos == logsDatas.size - 1) {
                                verticalLine.visibility = View.INVISIBLE
                            } else {
                                verticalLine.visibility = View.VISIBLE
                            }
                        }

                    }
                }
            }
        }


        // All the listed views share one listener, and the branch is chosen by view id.
        ViewClickUtile.setOnclick(
            findViewById<ImageView>(R.id.diff_order_detail_iv_return),
            findViewById<LinearLayout>(R.id.state_layout_net_error),
            findViewById<FrameLayout>(R.id.root_state_layout),
            findViewById<TextView>(R.id.tvBottomLeft),
            findViewById<TextView>(R.id.tvBottomRight),
            findViewById<TextView>(R.id.kesuCopy),
            findViewById<DrawCenterTextView>(R.id.kesuKefu)
        ){
            when(it.id){
                R.id.diff_order_detail_iv_return -> finish()
                R.id.kesuKefu -> {
                    commonFunUtils?.callKefu()
                }
                // The right button's action depends on its current label rather than on the
                // status. The detail callback is what sets that label, and with any other label a
                // tap does nothing.
                R.id.tvBottomRight -> {
                    if ("删除" == findViewById<TextView>(R.id.tvBottomRight).text) {
                        CommomDialog(this, "确定删除此客诉？") { dialog, confirm ->
                            if (confirm) {
                                // After the delete call completes, the screen toasts, posts event
                                // tag 102 with the caller's position and finishes.
                                KesuOrderPuclicRequest.deleteDeclareOrder(this@KesuOrderDetailActivity, complId) {
                                    T.showToastyCenter(this@KesuOrderDetailActivity, "操作成功")
                                    registEventBus(102)
                                    finish()
                                }

                            }
                        }.setTitle("删除客诉").setNegativeButton("取消").setPositiveButton("确定").show()
                    }
                }
                // Copies the text of kesuOrderNum, which the detail callback fills with the
                // complaint id.
                R.id.kesuCopy -> {
                    commonFunUtils?.copyText(findViewById<TextView>(R.id.kesuOrderNum))
                }
                R.id.tvBottomLeft -> {
                    // The detail callback labels the left button "撤销" for statuses 1, 3, 5 and 8,
                    // and "再次发起" for refused or cancelled complaints. The two checks here are
                    // independent, so only the one matching the current label acts.
                    if ("撤销" == findViewById<TextView>(R.id.tvBottomLeft).text) {
                        CommomDialog(this, "确定撤销此客诉？") { dialog, confirm ->
                            if (confirm) {
                                // Same flow as delete, but it posts tag 101 so a subscriber can
                                // tell the two outcomes apart.
                                KesuOrderPuclicRequest.cancelDeclareOrder(this@KesuOrderDetailActivity, complId) {
                                    T.showToastyCenter(this@KesuOrderDetailActivity, "操作成功")
                                    registEventBus(101)
                                    finish()
                                }
                            }
                        }.setTitle("撤销客诉").setNegativeButton("取消").setPositiveButton("确定").show()
                    }
                    if ("再次发起" == findViewById<TextView>(R.id.tvBottomLeft).text) {
                        // Resubmission hands KesuActivity the values cached from the last
                        // response, and this screen stays open beneath it. omsOutNo travels under
                        // the key omsOutSn and complaintContent under msg; dataJson is always an
                        // empty string here.
                        var bundle = Bundle()
                        bundle.putString("dataJson", "")
                        bundle.putString("orderSn", orderSn)
                        bundle.putString("omsOutSn", omsOutNo)
                        bundle.putString("msg", complaintContent)
                        bundle.putString("complId", complId)
                        val intent = Intent(this, KesuActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Loads the complaint detail: posts {"complId": complId} as a JSON body to
     * UrlContent.KESUITEMDETAIL, tagged with this activity so OkGo can cancel it by tag. The body
     * is parsed twice: first as BaseBean for the generic result check, then as KesuItemDetailBean
     * for the content.
     */
    private fun getKesuDetailData() {
        val map = HashMap<Any, Any?>()
        map["complId"] = complId

        val body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))
        OkGo
            .post<String>(UrlContent.KESUITEMDETAIL)
            .tag(this)
            .upRequestBody(body)
            .execute(object : DialogCallback(this, true) {
                override fun onSuccess(response: Response<String>) {
                    val baseBean = JsonUtils.parse(response.body(), BaseBean::class.java)
                    // The page is set to EMPTY first and switches to NORMAL only when comTools
                    // calls onParsingSuccess. If that listener is never called, the page remains
                    // EMPTY.
                    changePageState("EMPTY")
                    comTools.parsingReturnData(
                        baseBean,
                        object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                // Any exception while parsing or filling the views resets the page
                                // to EMPTY. Views updated before the failure keep their new
                                // values.
                                try {
                                    changePageState("NORMAL")

                                    val kesuItemDetailBean = JsonUtils.parse(
                                        response.body(),
                                        KesuItemDetailBean::class.java
                                    )
                                    val data = kesuItemDetailBean.data
                                    val complaint = data.complaint
                                    val log = data.log

                                    val goodsList = data.goodsList
                                    val communiImg = complaint.communiImg
                                    val videos = complaint.videos
                                    findViewById<TextView>(R.id.company).text =
                                        complaint.customerName
                                    // Cached for the resubmit button.
                                    omsOutNo = complaint.omsOutNo
                                    orderSn = complaint.orderSn
                                    complaintContent = complaint.complaintContent

                                    val status = complaint.status
                                    // Values below 1 allow "再次发起" (and "删除" in status 11);
                                    // otherwise the whole bottom bar is hidden.
                                    val paidNumber = complaint.paidNumber
                                    // paidMoney is shown as it comes, after a "¥ " prefix, with no
                                    // number formatting.
                                    findViewById<TextView>(R.id.price).text =
                                        "¥ " + complaint.paidMoney

                                    findViewById<TextView>(R.id.kesuOrderNum).text =
                                        complaint.complId
                                    findViewById<TextView>(R.id.kesuNum).text =
                                        "订单编号：" + complaint.orderSn
                                    findViewById<TextView>(R.id.kesuPayTime).text =
                                        "申请时间：" + complaint.createTime
                                    findViewById<TextView>(R.id.kesuFenlei).text =
                                        complaint.complaintType.toString()
                                    findViewById<TextView>(R.id.kesuLeixing).text =
                                        complaint.complaintDetailedType.toString()
                                    findViewById<TextView>(R.id.kesuText).text =
                                        complaint.complaintContent.toString()

                                    // Default bottom bar before the status switch: right button
                                    // hidden, left button shown. A status not listed below keeps
                                    // this default, with whatever label the left button already
                                    // has.
                                    findViewById<TextView>(R.id.tvBottomRight).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvBottomLeft).visibility =
                                        View.VISIBLE

                                    when (status) {
                                        // Pending statuses: the note names the creator of the last
                                        // log entry and is dated with the complaint's createTime.
                                        // With an empty log the note is made visible but keeps its
                                        // previous text.
                                        1, 3, 5, 8 -> {
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.drawable.img_diff_order_status_daishenhe)
                                            findViewById<TextView>(R.id.beizhu).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.imgTypeText).text = "审批中"
                                            if (log.size > 0) {
                                                findViewById<TextView>(R.id.beizhu).text =
                                                    log.last().createName + "正在审批中...    " + complaint.createTime
                                            }
                                            findViewById<TextView>(R.id.tvBottomLeft).text = "撤销"
                                        }
                                        // Refused statuses show no note; the bottom bar is driven
                                        // by paidNumber as described above.
                                        2, 4, 6 -> {
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.drawable.img_diff_order_status_refused)
                                            findViewById<TextView>(R.id.beizhu).visibility = View.GONE
                                            findViewById<TextView>(R.id.imgTypeText).text = "审批拒绝"
                                            if (paidNumber < 1) {
                                                findViewById<TextView>(R.id.tvBottomLeft).text = "再次发起"
                                            } else {
                                                findViewById<LinearLayout>(R.id.bottomLine).visibility =
                                                    View.GONE
                                            }
                                        }
                                        // Status 7 shows the approved label with the pending-style
                                        // icon and pending note, and removes the bottom bar
                                        // entirely.
                                        7 -> {
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.drawable.img_diff_order_status_daishenhe)
                                            findViewById<TextView>(R.id.beizhu).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.imgTypeText).text = "审批通过"
                                            if (log.size > 0) {
                                                findViewById<TextView>(R.id.beizhu).text =
                                                    log.last().createName + "正在审批中...    " + complaint.createTime
                                            }
                                            findViewById<TextView>(R.id.tvBottomLeft).visibility =
                                                View.GONE
                                            findViewById<LinearLayout>(R.id.bottomLine).visibility =
                                                View.GONE
                                        }

                                        // Completed: the note and the bottom bar are both hidden.
                                        10 -> {
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.drawable.img_order_status_completed)
                                            findViewById<TextView>(R.id.beizhu).visibility = View.GONE
                                            findViewById<TextView>(R.id.imgTypeText).text = "审批已完成"
                                            findViewById<TextView>(R.id.tvBottomLeft).visibility =
                                                View.GONE
                                            findViewById<LinearLayout>(R.id.bottomLine).visibility =
                                                View.GONE
                                        }

                                        // Cancelled: the note shows the complaint's updateTime
                                        // instead of a log entry. This is the only status that
                                        // makes the right button visible.
                                        11 -> {
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.drawable.img_order_status_cancelled)
                                            findViewById<TextView>(R.id.beizhu).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.beizhu).text =
                                                "门店已撤销    " + complaint.updateTime
                                            findViewById<TextView>(R.id.imgTypeText).text = "已撤销"

                                            if (paidNumber < 1) {
                                                findViewById<TextView>(R.id.tvBottomRight).text =
                                                    "删除"
                                                findViewById<TextView>(R.id.tvBottomRight).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tvBottomLeft).text =
                                                    "再次发起"
                                            } else {
                                                findViewById<LinearLayout>(R.id.bottomLine).visibility =
                                                    View.GONE
                                            }
                                        }
                                    }


                                    // Attachments are appended with images before videos, so
                                    // preview positions follow that order.
                                    if (communiImg != null) {
                                        imgsDatas.addAll(communiImg)
                                    }
                                    if (videos != null) {
                                        imgsDatas.addAll(videos)
                                    }
                                    findViewById<RecyclerView>(R.id.imgPhone).submitList(imgsDatas)

                                    // A null log leaves the current timeline as it is; otherwise
                                    // the timeline is replaced as a whole.
                                    if (log != null) {
                                        logsDatas.clear()
                                        logsDatas.addAll(log)
                                        findViewById<RecyclerView>(R.id.checkRv).submitList(
                                            logsDatas
                                        )
                                    }

                                    // With no goods, one synthetic Goods with complId "-1" is
                                    // shown instead. It carries complaintType,
                                    // complaintDetailedType and complaintContent so the binder's
                                    // "-1" branch can show the complaint itself; its other
                                    // arguments are constants.
                                    if (goodsList == null || goodsList.isEmpty()) {
                                        goodsDatas.clear()
                                        val datas = Goods(
                                            "-1",
                                            1,
                                            "",
                                            1,
                                            1,
                                            complaint.complaintType,
                                            "",
                                            1.0,
                                            1.0,
                                            complaint.complaintDetailedType,
                                            "",
                                            1.0,
                                            complaint.complaintContent,
                                            0
                                        )
                                        goodsDatas.add(datas)
                                    } else {
                                        goodsDatas.clear()
                                        goodsDatas.addAll(goodsList)
                                    }
                                    // Also runs for the synthetic row, although its binder branch
                                    // never reads isPaid.
                                    goodsDatas.forEach {
                                        it.isPaid = complaint.isPaid
                                    }
                                    findViewById<RecyclerView>(R.id.kesuDataRv).submitList(
                                        goodsDatas
                                    )


                                } catch (e: Exception) {
                                    // The stack trace is printed; the user sees only the EMPTY
                                    // state.
                                    e.printStackTrace()
                                    changePageState("EMPTY")
                                }


                            }
                        })
                }

                // Network or server failure: after the base callback's own handling, the page
                // switches to ERROR.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    changePageState("ERROR")
                }

            })
    }

    /**
     * Posts a DiffOrderDetailEvent on the default EventBus: tag 101 after cancel and 102 after
     * delete, with the launch position stored in a map under "position".
     */
    private fun registEventBus(tag: Int) {
        val diffOrderDetailEvent = DiffOrderDetailEvent()
        diffOrderDetailEvent.tag = tag
        val map = HashMap<String, Any?>()
        // position may be null when the screen was started without extras, and it is sent as is.
        map["position"] = position
        diffOrderDetailEvent.`object` = map
        EventBus.getDefault().post(diffOrderDetailEvent)
    }

}
