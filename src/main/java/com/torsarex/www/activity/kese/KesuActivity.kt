/*
 * Runs a screen for filing or resubmitting a complaint against an order. It takes order
 * identifiers and an optional message and complaint id from the intent. It loads category and type
 * options from the server and collects the user's choices through bottom popups. Goods picked in
 * KesuSelectActivity arrive through KesuSelectLiveData and refill selectList. Count edits go
 * through setBig or setSmall, which update the item and recompute the total shown in pfPrice. On
 * submit, checkParams validates the form, uploads each picked file with its index when media
 * exist, and createDiffOrder posts the complaint as JSON.
 */
package com.torsarex.www.activity.kese

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsarex.www.R
import com.torsarex.www.adapter.CommentAdapter
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.bean.BasePullAndDwonType
import com.torsarex.www.bean.ComplaintDetailedType
import com.torsarex.www.bean.ComplaintType
import com.torsarex.www.bean.DeclareOrderOuterBean
import com.torsarex.www.bean.KesuPullAndDownBean
import com.torsarex.www.dialog.DecimalCountModifyDialog
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.BigDecimalUtils
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.MyBottomPopupView
import com.torsarex.www.util.MyMultiChoiceBottomPopupView
import com.torsarex.www.util.PictureSelectUtils
import com.torsarex.www.util.SpannableUtils
import com.torsarex.www.widget.NoScrollLinearLayoutManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lzx.library.setup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import okhttp3.RequestBody
import java.io.File
import java.math.BigDecimal
import kotlin.math.abs

class KesuActivity : BaseActivity() {
    /**
     * Wraps selectList itself, so clearing and refilling that list and then notifying the adapter
     * is enough to refresh the goods rows; it is assigned at the end of initView.
     */
    private lateinit var commentAdapter: CommentAdapter<DeclareOrderOuterBean.OrderGoodsBean>
    /**
     * Reset to zero by checkParams just before a round of single-file uploads starts.
     */
    var count = 0
    /**
     * Read by the toolbar button and by createDiffOrder; these values are assigned only when the
     * intent carries extras, so both paths expect the activity to be started with them.
     */
    private lateinit var dataJson: String
    lateinit var decimalCountModifyDialog: DecimalCountModifyDialog
    private lateinit var omsOutSn: String
    private lateinit var orderSn: String
    /**
     * Starts with one empty LocalMedia, so a size of 1 means no media was chosen; the real media
     * count is size − 1, and the upload loops only take the first size − 1 entries.
     */
    val imgData = mutableListOf(LocalMedia())
    val imgPrelist = mutableListOf<LocalMedia>()
    private var selectList: MutableList<DeclareOrderOuterBean.OrderGoodsBean> = mutableListOf()
    val pictureSelectUtils: PictureSelectUtils by lazy(KesuActivityPictureSelectUtilsFactory)
    private val kesuTypeList = mutableListOf<ComplaintType>()
    private val kesuFenleiList = mutableListOf<ComplaintDetailedType>()
    /**
     * Indices chosen in the category popup; an empty list means nothing was picked, and
     * checkParams rejects that case; sent as complaintType.
     */
    private var kesuFenleiCode = listOf<Int>()
    /**
     * Indices chosen in the type popup, sent as complaintDetailedType; empty is rejected by
     * checkParams.
     */
    private var kesuLeixingCode = listOf<Int>()
    /**
     * Stays -1 until the compensation popup is used; after that it is 0 or 1, matching the option
     * order built in setPop3.
     */
    private var kesuPeifuCode = -1
    var imgUrl = ""
    /**
     * Empty means a new complaint and selects KESUCREAT; any other value selects KESUCREATONCE and
     * is echoed in the request.
     */
    var complId = ""
    private var diffReasonIndex = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_kese
    }

    override fun initView(savedInstanceState: Bundle?){
        initToolbar()
        setBackBtn()
        setTitle("发起客诉")
        tvRight.textSize=15F
        setToolbarBgColor(resources.getColor(R.color.colorPageBg), false)
        setTvRightTextColor(resources.getColor(R.color.theme_color))
        // Opens the goods picker with the same three identifiers; the picked goods come back
        // through KesuSelectLiveData, not through an activity result.
        setTvRightClickListener("添加商品") {
            val bundle = Bundle()
            bundle.putString("dataJson",dataJson)
            bundle.putString("omsOutSn",omsOutSn)
            bundle.putString("orderSn",orderSn)
            val intent = Intent(mContext, KesuSelectActivity::class.java)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
        var extras = intent.extras
        if (extras!=null){
            omsOutSn = extras.getString("omsOutSn","")
            dataJson = extras.getString("dataJson","")
            orderSn = extras.getString("orderSn","")
            var msg = extras.getString("msg","")
            complId = extras.getString("complId","")
            // Prefills the complaint text so a resubmitted complaint starts with its earlier
            // message.
            if (!msg.isNullOrEmpty()){
                findViewById<EditText>(R.id.pfEditet).text =
                    Editable.Factory.getInstance().newEditable(msg)
            }
        }
        // Runs asynchronously; Pop1 and Pop2 stay null until it succeeds, so taps on the category
        // or type rows do nothing before then.
        getPullAndDown()
        KesuSelectLiveData.postValue(null)
        setImg()
        setPop3()
        findViewById<LinearLayout>(R.id.classify).setOnClickListener {
            Pop1?.show()
        }

        findViewById<LinearLayout>(R.id.type).setOnClickListener {
            Pop2?.show()
        }

        findViewById<LinearLayout>(R.id.pftype).setOnClickListener {
            Pop3?.show()
        }

        // A non-null list replaces the whole selection, and the total text is cleared; until a
        // count is edited again, createDiffOrder sends 0.0 as paidMoney.
        KesuSelectLiveData.observe(this){
            if (null != it) {
                selectList.clear()
                selectList.addAll(it)
                commentAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.pfPrice).text = ""
            }
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            // Drops repeated taps so one submit does not start several rounds of uploads and
            // requests.
            if (isFastClick()) {
                return@setOnClickListener
            }
            checkParams()
        }
        initAdapter()
    }

    override fun onStop() {
        super.onStop()
        // Set synchronously when the screen stops, for example when the goods picker opens; a list
        // posted later by the picker is then the value the observer sees on return.
        KesuSelectLiveData.value = null
    }
    private var Pop1: BasePopupView? = null
    private var Pop2: BasePopupView? = null
    private var Pop3: BasePopupView? = null
    /**
     * Builds the multi-choice popup over kesuTypeList. On confirm, the chosen labels are joined
     * with no separator (["A","B"] gives "AB") and the index list is stored in kesuFenleiCode.
     */
    private fun setPop1() {
        Pop1 = XPopup.Builder(this).dismissOnTouchOutside(false)
            .asCustom(MyMultiChoiceBottomPopupView("客诉分类",this,kesuTypeList,object : MyMultiChoiceBottomPopupView.OnItemListener{
                override fun onItemSignin(index: MutableList<Int>, type:  MutableList<String>) {
                    var text = ""
                    for (str in type) {
                        text+=str
                    }
                    findViewById<TextView>(R.id.classifyText).text=text
                    kesuFenleiCode = index
                }

            }))
    }

    /**
     * Same as setPop1, but over kesuFenleiList, writing typeText and storing the indices in
     * kesuLeixingCode.
     */
    private fun setPop2() {
        Pop2 = XPopup.Builder(this).dismissOnTouchOutside(false)
            .asCustom(MyMultiChoiceBottomPopupView("客诉类型",this,kesuFenleiList,object : MyMultiChoiceBottomPopupView.OnItemListener{
                override fun onItemSignin(index: MutableList<Int>, type: MutableList<String>) {
                    var text = ""
                    for (str in type) {
                        text+=str
                    }
                    findViewById<TextView>(R.id.typeText).text=text
                    kesuLeixingCode = index
                }

            }))
    }

    /**
     * Two fixed options, so the popup index equals the option code: index 0 ("否") hides the
     * compensation row and index 1 ("是") shows it.
     */
    private fun setPop3() {
        var data1 = BasePullAndDwonType()
        data1.msg = "否"
        data1.code = 0

        var data2 = BasePullAndDwonType()
        data2.msg = "是"
        data2.code = 1
        var dataList = arrayListOf<BasePullAndDwonType>()
        dataList.add(data1)
        dataList.add(data2)
        Pop3 = XPopup.Builder(this).dismissOnTouchOutside(false)
            .asCustom(MyBottomPopupView("需要赔付",this,dataList,object : MyBottomPopupView.OnItemListener{
                override fun onItemSignin(index: Int, type: String?) {
                    findViewById<TextView>(R.id.pftypeText).text=type
                    kesuPeifuCode = index
                    if (index==0){
                        findViewById<LinearLayout>(R.id.peifu_line).visibility=View.GONE
                    }else{
                        findViewById<LinearLayout>(R.id.peifu_line).visibility=View.VISIBLE
                    }
                }

            }))
    }

    private fun setImg() {
        // Horizontal strip bound directly to imgData; each cell is produced by setImgAdapter.
        val gm = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.imgSelect).layoutManager = gm
        findViewById<RecyclerView>(R.id.imgSelect).setup<LocalMedia> {
            dataSource(imgData)
            adapter {
                setImgAdapter(this@KesuActivity, this@setup)
            }
        }
    }
    fun pictureSelect() {
        // size − 1 is the number of real media; with imgData.size 6 (five media) the user gets a
        // toast instead of the chooser.
        if ((imgData.size - 1) >= 5) {
            com.torsarex.www.util.T.showToastyCenter(mContext, "图片和视频一共最多只能上传5个")
        } else {
            imgData.size
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(MBottom(this)).show()
        }
    }
    /**
     * Bottom sheet that offers image or video picking. The result handler is set right after the
     * picker is started, with a separate handler for images and for videos.
     */
    inner class MBottom(context: Context) : BottomPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.bottom_media
        }

        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.tv_img).setOnClickListener {
                // Limit is 6 − imgData.size: with two media already (size 3), up to three more can
                // be chosen, keeping the total at five.
                pictureSelectUtils.selectMedia(
                    this@KesuActivity, (6 - imgData.size), PictureMimeType.ofImage()
                )
                pictureSelectUtils.setPictureSelect(createPictureSelectImpl(this@KesuActivity))
                dismiss()
            }
            findViewById<TextView>(R.id.tv_video).setOnClickListener {
                pictureSelectUtils.selectMedia(
                    this@KesuActivity, (6 - imgData.size), PictureMimeType.ofVideo()
                )
                pictureSelectUtils.setPictureSelect(createVideoPictureSelectImpl(this@KesuActivity))
                dismiss()
            }
        }
    }
    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.selectRvs).layoutManager=NoScrollLinearLayoutManager(mContext)
        commentAdapter = createCommentAdapter(selectList)
        findViewById<RecyclerView>(R.id.selectRvs).adapter = commentAdapter
    }

    /**
     * For isWhole 0, the entered small-unit amount is split by conversion. The whole part is added
     * to the big count and the remainder becomes the small count; for example, 25 with conversion
     * 12 gives bNum 2 and xNum 25 − 24 = 1. For any other isWhole, the amount is stored as the
     * small count unchanged. The item's actualBigUnitNum must be non-null.
     */
    fun setSmall(
        modifyGoodsNum: Double, isWhole: Int, conversion: Double, item: DeclareOrderOuterBean.OrderGoodsBean,
        tvBigUnitCount: TextView, tvSmallUnitCount: TextView, rlDiffDes: RelativeLayout, tvDiffMethod: TextView,
        tvDiffPrice: TextView
    ){
        if (isWhole==0){
            var bNum =(BigDecimalUtils.div(modifyGoodsNum, conversion)).toInt()
            var xNum = BigDecimalUtils.sub(modifyGoodsNum, (bNum * conversion))
            item.actualBigUnitNum = item.actualBigUnitNum!! +bNum.toDouble()
            tvBigUnitCount.text = BigDecimalUtils.removeInvalidZero(item.actualBigUnitNum.toString())
            item.actualSmallUnitNum = xNum
            tvSmallUnitCount.text = BigDecimalUtils.removeInvalidZero(item.actualSmallUnitNum.toString())
        }else{
            item.actualSmallUnitNum = modifyGoodsNum
            tvSmallUnitCount.text = BigDecimalUtils.removeInvalidZero(item.actualSmallUnitNum.toString())
        }
        updateSingleDiffeAmountInfo(item, rlDiffDes, tvDiffMethod, tvDiffPrice)
        updateDiffeAmountInfo()
    }
    /**
     * Overwrites the big count directly, with no conversion, then refreshes the same totals as
     * setSmall.
     */
    fun setBig(item: DeclareOrderOuterBean.OrderGoodsBean, modifyGoodsNum: Double, tvBigUnitCount: TextView, rlDiffDes: RelativeLayout, tvDiffMethod: TextView, tvDiffPrice: TextView) {
        item.actualBigUnitNum = modifyGoodsNum
        tvBigUnitCount.text = BigDecimalUtils.removeInvalidZero(item.actualBigUnitNum.toString())
        updateSingleDiffeAmountInfo(item, rlDiffDes, tvDiffMethod, tvDiffPrice)
        updateDiffeAmountInfo()
    }
    /**
     * 更新金额统计方法
     */
    private fun updateDiffeAmountInfo() {
        // Shows the absolute value of the sum with two decimals; createDiffOrder later reads this
        // text back as paidMoney.
        val differenceAmount = calculateDifferenceAmount(selectList)
        findViewById<TextView>(R.id.pfPrice).text = SpannableUtils.changeSpannableTv(BigDecimalUtils.keepTwoDecimalPlaces(abs(differenceAmount)))

    }

    private fun updateSingleDiffeAmountInfo(
        it: DeclareOrderOuterBean.OrderGoodsBean, decimalDiffInfoRl: RelativeLayout, decimalDiffMethod: TextView, decimalDiffNum: TextView
    ) {
            var  list = mutableListOf<DeclareOrderOuterBean.OrderGoodsBean>()
            list.add(it)
            isReceiverGoodsCountEdited(list)
    }
    /**
     * @method 判断清点数量和下单数量是否写，如有差异返回true，反之返回false 主要验证的是整/大单位+散/小单位
     */
    private fun isReceiverGoodsCountEdited(dataBean: MutableList<DeclareOrderOuterBean.OrderGoodsBean>): Boolean {
        for (bean in dataBean) {
            val orderCountBig = bean.recvBigUnitNum!!
            val receiverCountBig = bean.actualBigUnitNum!!
            val orderCountSmall = bean.recvSmallUnitNum!!
            val receiverCountSmall = bean.actualSmallUnitNum!!
            if (orderCountBig != receiverCountBig || orderCountSmall != receiverCountSmall) {
                return true
            }
        }
        return false
    }
    /**
     * @method 计算差异金额
     */
    fun calculateDifferenceAmount(dataBean: MutableList<DeclareOrderOuterBean.OrderGoodsBean>): Double {
        var totalDifferenceAmount = 0.00
        for (bean in dataBean) {
            // 通过isWhole()方法判断商品是整拆还是散拆
            var differenceAmount = 0.00
            when (bean.isWhole()!!.toInt()) {
                0 -> {
                    val orderCountBig = bean.recvBigUnitNum!!
                    val receiverCountBig = bean.actualBigUnitNum!!
                    val orderCountSmall = bean.recvSmallUnitNum!!
                    val receiverCountSmall = bean.actualSmallUnitNum!!
                    differenceAmount = BigDecimalUtils.mul(bean.goodsPrice, receiverCountBig.toString())
                    totalDifferenceAmount += differenceAmount
                    val differenceAmountSmall =
                        BigDecimalUtils.mul(bean.goodsBasicsSpecPrice, receiverCountSmall.toString())
                    totalDifferenceAmount += differenceAmountSmall
                }
                else -> {
                    // 散整拆
                    val orderCountBig = bean.recvBigUnitNum!!
                    val receiverCountBig = bean.actualBigUnitNum!!
                    differenceAmount = BigDecimalUtils.mul(bean.goodsPrice, receiverCountBig.toString())
                    totalDifferenceAmount += differenceAmount
                }
            }
        }
        return totalDifferenceAmount
    }
    private fun getPullAndDown() {
        OkGo.post<String>(UrlContent.KESUSELETCLIST).tag(this).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Both lists are emptied before parsing, so a repeated success replaces the
                // options instead of appending to them; a null list from the server leaves its
                // options empty.
                kesuTypeList.clear()
                kesuFenleiList.clear()
                var data = JsonUtils.parse(response.body(), KesuPullAndDownBean::class.java)
                val complaintTypeList = data.complaintTypeList
                val complaintDetailedTypeList = data.complaintDetailedTypeList

                if (complaintTypeList != null) {
                    kesuTypeList.addAll(complaintTypeList)
                }
                if (complaintDetailedTypeList != null) {
                    kesuFenleiList.addAll(complaintDetailedTypeList)
                }
                // Popups are built only here, after the options arrive, because they take the
                // lists at construction time.
                setPop1()
                setPop2()
            }
        })
    }


    /**
     * Checks run in order and stop at the first message: category, type, compensation, goods, then
     * file size. A null actual count on any selected item throws before its chose flag is looked
     * at.
     */
    private fun checkParams() {
        if (kesuFenleiCode.size==0){
            T("请选择客诉分类")
        }else if (kesuLeixingCode.size==0){
            T("请选择客诉类型")
        }else if (kesuPeifuCode == -1){
            T("请选择是否需要赔付")
        }else
        if (selectList.any {
                // Counts are truncated to Int, so a chosen item with 0.5 big and 0 small counts as
                // zero and blocks submission.
                val itemBigUnitCount = it.actualBigUnitNum!!.toInt()
                val itemSmallUnitCount = it.actualSmallUnitNum!!.toInt()
                it.chose &&
                        (itemBigUnitCount == 0 &&  itemSmallUnitCount== 0)
            }) {
            T("请修改实取数量")
        }else{
            // Without media the complaint is posted at once; otherwise the upload path runs
            // instead.
            if (imgData.size==1){
                createDiffOrder()

            }else{
                fileUrlList.clear()
                count = 0
                // Every file is size-checked before any upload starts, so one file over 50 × 1024
                // × 1024 = 52,428,800 bytes stops the whole submission with nothing sent.
                for (i in 0 until imgData.size-1) {
                    if (getFile(i).length() > 50 * 1024 * 1024) {
                        T("单个文件大小不能超过50M")
                        return
                    }
                }
                // Each file gets an empty slot in fileUrlList at its own index, and that index is
                // sent with the upload.
                for (i in 0 until imgData.size-1) {
                    fileUrlList.add("")
                    upLoadFile(getFile(i), i)
                }
            }
        }
    }
    private fun upLoadMutiFile() {
        val fileList = getListFile()
        OkGo.post<String>(UrlContent.UPLOAD_FILE_MUTIBLE)
            .addFileParams("files", fileList)
            .tag(this)
            .execute(object : upLoadMutiFileCallback(this) {
            })
    }
    /**
     * Sends one file with its position so the response can be tied to the matching fileUrlList
     * slot.
     */
    private fun upLoadFile(file: File, index: Int) {
        val fileList = getListFile()
        OkGo.post<String>(UrlContent.UPLOAD_FILE)
                .params("file", file)
            .params("index", index)
            .tag(this)
            .execute(object : upLoadFileCallback(this) {

            })
    }
    /**
     * Sent as communiImgList; sized with one empty entry per file in checkParams before uploads
     * begin.
     */
    val fileUrlList = arrayListOf<String>()
    /**
     * Builds up to two goods lines per selected item. A big-unit line uses goodsItem and
     * goodsPrice, and a small-unit line uses goodsBasicsSpecKey and goodsBasicsSpecPrice. Each
     * line's totalMoney is its price × count, so 2 big at 10 and 3 small at 1.5 give lines of 20
     * and 4.5. An item with both counts at 0 adds no line.
     */
    fun createDiffOrder() {
        val list = selectList
        var complaintGoodsList = arrayListOf<HashMap<String, *>>()

        for (i in 0 until list.size) {
            val item = list[i]
            val itemRecvBigUnitCount = item.recvBigUnitNum!!.toDouble()
            val itemRecvSmallUnitCount = item.recvSmallUnitNum!!.toDouble()
            val itemBigUnitCount = item.actualBigUnitNum!!
            val itemSmallUnitCount = item.actualSmallUnitNum!!
            // Received counts, actual counts, itemConversion and isWhole are unwrapped with !!, so
            // any null among them throws before the request is built.
            val itemConversion = item.itemConversion!!.toDouble()
            val isWhole = item.isWhole()!!.toInt()

            if (itemBigUnitCount>0){
               var map=  hashMapOf(
                    "materielNo" to item.goodsSn,//物料码
                    "materielName" to item.goodsName,//物料名称
                    "goodsImg" to item.goodsImageUrl,//物料图片链接
                    "spec" to item.goodsSpecName,//规格
                    "specNo" to item.goodsSpecId,//规格Id
                    "unit" to item.goodsItem,
                    "ratio" to itemConversion,
                    "isWhole" to isWhole,
                    "isBig" to 1,
                    "price" to item.goodsPrice,
                    "complaintNum" to itemBigUnitCount,
                    "totalMoney" to BigDecimalUtils.mul(item.goodsPrice.toDouble(),itemBigUnitCount),
                )
              complaintGoodsList.add(map)

            }
            if (itemSmallUnitCount>0){
                var map=  hashMapOf(
                    "materielNo" to item.goodsSn,//物料码
                    "materielName" to item.goodsName,//物料名称
                    "goodsImg" to item.goodsImageUrl,//物料图片链接
                    "spec" to item.goodsSpecName,//规格
                    "specNo" to item.goodsSpecId,//规格Id
                    "unit" to item.goodsBasicsSpecKey,
                    "ratio" to itemConversion,
                    "isWhole" to isWhole,
                    "isBig" to 0,
                    "price" to item.goodsBasicsSpecPrice,
                    "complaintNum" to itemSmallUnitCount,
                    "totalMoney" to BigDecimalUtils.mul(item.goodsBasicsSpecPrice.toDouble(),itemSmallUnitCount),
                )
                complaintGoodsList.add(map)

            }
        }

        if (imgData.size != 1) {
            var img = imgUrl.split(",")
        }
        // paidMoney is 0.0 when the total text is empty; otherwise it is parsed with BigDecimal,
        // which throws NumberFormatException on text that is not a plain number.
        var map = hashMapOf(
            "complId" to complId,
            "omsOutNo" to omsOutSn,//出库单号
            "omsOutType" to 201,//下单类型 写死201
            "orderSn" to orderSn,//下单单号
            "complaintType" to kesuFenleiCode,
            "complaintDetailedType" to kesuLeixingCode,
            "complaintContent" to findViewById<EditText>(R.id.pfEditet).text.toString(),
            "isPaid" to kesuPeifuCode,//	是否需要赔付( 0 ：否，1：是)
            "paidMoney" to (if (findViewById<TextView>(R.id.pfPrice).text.toString().isEmpty()) 0.0 else BigDecimal(findViewById<TextView>(R.id.pfPrice).text.toString())  ),//(保留小数点后两位) 	差异金额
            "communiImgList" to fileUrlList,//图片链接 图片和视频同一个字段
            "remark" to "",
            "omsComplaintGoodsList" to complaintGoodsList
        )
        var json = JsonUtils.toJsonString(map)
        var body = RequestBody.create(UrlContent.JSON, json)
        var url = ""
        // The endpoint depends only on whether complId arrived in the intent extras.
        if (complId.isEmpty()) {
            url = UrlContent.KESUCREAT
        } else {
            url = UrlContent.KESUCREATONCE
        }
        OkGo.post<String>(url).tag(this).upRequestBody(body).execute(object : createDiffOrderCallback(this){
        })
    }
    /**
     * Picks one file per media entry in priority order: compressPath first, then androidQToPath
     * (Android Q and later only), then realPath, then path. path is used only when it is non-empty
     * and does not contain "http". Entries that match none of these are left out, so the result
     * can be shorter than imgData.
     */
    fun getListFile(): List<File> {
        val fileList = mutableListOf<File>()
        for (i in imgData.indices) {
            println("CompressPath：" + imgData[i].compressPath)
            println("RealPath：" + imgData[i].realPath)
            println("Path：" + imgData[i].path)
            println("AndroidQPath：" + imgData[i].path)

            //优先压缩路径
            if (!TextUtils.isEmpty(imgData[i].compressPath)) {
                fileList.add(File(imgData[i].compressPath))
                continue
            }
            //判断系统是否是Android Q版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //优先AndroidQ路径，其次真实路径
                if (!TextUtils.isEmpty(imgData[i].androidQToPath)) {
                    fileList.add(File(imgData[i].androidQToPath))
                    continue
                }
                if (!TextUtils.isEmpty(imgData[i].realPath)) {
                    fileList.add(File(imgData[i].realPath))
                } else {
                    //过滤掉未加载的网络图片 ！ localMedia.path.contains("http")
                    if (!TextUtils.isEmpty(imgData[i].path)
                        && !imgData[i].path.contains("http")
                    ) {
                        fileList.add(File(imgData[i].path))
                    }
                }

            } else {
                if (!TextUtils.isEmpty(imgData[i].realPath)) {
                    fileList.add(File(imgData[i].realPath))
                } else {
                    //过滤掉未加载的网络图片 ！ localMedia.path.contains("http")
                    if (!TextUtils.isEmpty(imgData[i].path)
                        && !imgData[i].path.contains("http")
                    ) {
                        fileList.add(File(imgData[i].path))
                    }
                }
            }

        }
        return fileList

    }

    /**
     * Uses the same priority as getListFile for a single index, but falls back to File(""). That
     * file's length() is 0, so an entry with no usable path passes the size check in checkParams.
     */
    fun getFile(i: Int): File {
        var file = File("")
        println("CompressPath：" + imgData[i].compressPath)
        println("RealPath：" + imgData[i].realPath)
        println("Path：" + imgData[i].path)
        println("AndroidQPath：" + imgData[i].path)

        //优先压缩路径
        if (!TextUtils.isEmpty(imgData[i].compressPath)) {
            file = File(imgData[i].compressPath)
        } else
        //判断系统是否是Android Q版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //优先AndroidQ路径，其次真实路径
                if (!TextUtils.isEmpty(imgData[i].androidQToPath)) {
                    file = File(imgData[i].androidQToPath)
                } else if (!TextUtils.isEmpty(imgData[i].realPath)) {
                    file = File(imgData[i].realPath)
                } else {
                    //过滤掉未加载的网络图片 ！ localMedia.path.contains("http")
                    if (!TextUtils.isEmpty(imgData[i].path)
                        && !imgData[i].path.contains("http")
                    ) {
                        file = File(imgData[i].path)
                    }
                }

            } else {
                if (!TextUtils.isEmpty(imgData[i].realPath)) {
                    file = File(imgData[i].realPath)
                } else {
                    //过滤掉未加载的网络图片 ！ localMedia.path.contains("http")
                    if (!TextUtils.isEmpty(imgData[i].path)
                        && !imgData[i].path.contains("http")
                    ) {
                        file = File(imgData[i].path)
                    }
                }
            }
        return file
    }
}
