/*
 * Shows a form for posting an evaluation of an order, with two star ratings, an anonymity toggle,
 * a text field and up to three photos. The photo list lives in imgData, which the horizontal
 * RecyclerView, the picture picker, the upload step and the submit step all share. Its last entry
 * is an empty placeholder drawn as the add tile. On submit, a list holding only that placeholder
 * posts the evaluation at once. Otherwise the photos are first uploaded as multipart files and the
 * returned URLs are joined before posting. A successful post sends an EventBus event carrying the
 * order position and then closes the screen.
 */
package com.torsarex.www.activity.fuwupingjia

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.UpLoadIVBean
import com.torsarex.www.callback.DialogCallback
import com.torsarex.www.eventbus.DiffOrderDetailEvent
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.GlideUtils
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.PictureSelectUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lzx.library.addItem
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.willy.ratingbar.ScaleRatingBar

import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * 服务评价-新增
 */
class FuwuPingjiaAddActivity : BaseActivity() {
    /**
     * Starts with one blank LocalMedia that acts as the add tile. New picks are inserted at index
     * 0 and only entries before the last get a delete button, so the placeholder stays last and
     * the photo count is size - 1.
     */
    val imgData = mutableListOf(LocalMedia()) // 上传图片集合
    val imgPrelist = mutableListOf<LocalMedia>() // 上传前在添加一张图片情况下的图片集合
    private val pictureSelectUtils: PictureSelectUtils by lazy { PictureSelectUtils() }
    var imgUrl = "" // 上传多图片返回的图片路径拼接值
    /**
     * Both ratings stay at 4 until the user moves the matching rating bar, so an untouched bar
     * submits 4.
     */
    var fuwuRating = 4 // 服务评价
    var wuliuRating = 4 // 物流评价
    var isSelect = true // 是否匿名 默认匿名
    private var evalId = 0 // 评价id
    /**
     * List index of the order, read from the intent and only passed back in the event that
     * registEventBus posts.
     */
    private var position = 0 // 订单详情index


    override fun getLayoutResId(): Int {
        return R.layout.activity_fuwupingjia_add
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        setBackBtn()
        setTitle("发表评价")
        tvRight.textSize = 15f
        setToolbarBgColor(resources.getColor(R.color.colorPageBg), false)
        setTvRightTextColor(resources.getColor(R.color.theme_color))

        findViewById<ImageView>(R.id.isNiming).setOnClickListener {
            // The icon is chosen from the value before it is flipped, so it shows the state the
            // flag is about to take.
            findViewById<ImageView>(R.id.isNiming).setImageResource(
                    if (!isSelect) R.mipmap.icon_select else R.mipmap.icon_no_select
            )
            isSelect = !isSelect
        }

        // getInt returns 0 for a missing key, so evalId and position stay 0 when no extras are
        // given.
        intent.extras?.apply {
            evalId = getInt("evalId")
            position = getInt("position")
        }

        setImg()

        findViewById<ScaleRatingBar>(R.id.fuWuRatingBar).setOnRatingChangeListener { ratingBar, rating, fromUser ->
            fuwuRating = rating.toInt()
            findViewById<TextView>(R.id.fuwuText1).text = getPinajiaText(fuwuRating)
            Log.d("gangan", "ScaleRatingBar onRatingChange: $rating")

        }

        findViewById<ScaleRatingBar>(R.id.wuLiuRatingBar).setOnRatingChangeListener { ratingBar, rating, fromUser ->
            wuliuRating = rating.toInt()
            findViewById<TextView>(R.id.wuliuText1).text = getPinajiaText(wuliuRating)
            Log.d("gangan", "ScaleRatingBar onRatingChange: $rating")

        }

        findViewById<TextView>(R.id.submitText).setOnClickListener {
            checkParams()
        }
    }

    /**
     * Binds imgData to the horizontal list. Each non-last item shows its image with a delete
     * button, while the last item shows the add icon.
     */
    private fun setImg() {
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.imgSelect).layoutManager = manager
        findViewById<RecyclerView>(R.id.imgSelect).setup<LocalMedia> {
            // 绑定数据源
            dataSource(imgData)
            adapter {
                addItem(R.layout.item_image_upload) {
                    bindViewHolder { media, itemPosition, _ ->
                        val view = findViewById<ImageView>(R.id.item_image_upload_iv_show) //图片
                        val deleteIV = findViewById<ImageView>(R.id.item_image_upload_iv_delete) //删除按钮
                        deleteIV.visibility = View.INVISIBLE
                        view.setOnClickListener(View.OnClickListener {
                            if (BaseActivity.isFastClick()) return@OnClickListener
                            // Without the camera permission the tap only asks for it with request
                            // code 11003. A toast appears only when the system reports that a
                            // rationale should be shown, and the tap does nothing else.
                            if (ContextCompat.checkSelfPermission(this@FuwuPingjiaAddActivity,
                                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // 先判断有没有权限 ，没有就在这里进行权限的申请
                                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                                this@FuwuPingjiaAddActivity, Manifest.permission.CAMERA)) {
                                    T("请至权限中心打开本应用的相机访问权限")
                                }
                                ActivityCompat.requestPermissions(this@FuwuPingjiaAddActivity,
                                        arrayOf(Manifest.permission.CAMERA),
                                        11003)
                            } else {
                                // Tapping the last item, which is the add tile, opens the picker.
                                // Tapping any other item opens a preview.
                                if (itemPosition == imgData.size - 1) {
                                    pictureSelect()
                                } else {
                                    // The preview runs only when the last entry has empty path and
                                    // realPath, which makes it the placeholder. All entries but
                                    // that last one are copied into imgPrelist so the viewer sees
                                    // real photos only, opened at the tapped index.
                                    if (TextUtils.isEmpty(imgData.get(imgData.size - 1).path) && TextUtils.isEmpty(
                                                    imgData.get(
                                                            imgData.size - 1
                                                    ).realPath)) {
                                        imgPrelist.clear()
                                        for (i in 0 until imgData.size - 1) {
                                            imgPrelist.add(imgData[i])
                                        }
                                        pictureSelectUtils.showImage(this@FuwuPingjiaAddActivity,
                                                itemPosition, imgPrelist)
                                    }
                                }
                            }
                        })

                        deleteIV.setOnClickListener {
                            // itemPosition is the index captured when this row was bound, and the
                            // list is resubmitted right away so the rows rebind with fresh
                            // indices.
                            imgData.removeAt(itemPosition)
                            this@FuwuPingjiaAddActivity.findViewById<RecyclerView>(R.id.imgSelect).submitList(imgData)
                        }
                        if (itemPosition != imgData.size - 1) {
                            deleteIV.visibility = View.VISIBLE
                            GlideUtils.showGildeImg(this@setup.context, media?.path, view)
                        } else {
                            view.setImageResource(R.mipmap.icon_img_add)
                        }
                    }
                }
            }
        }
    }


    // 进入相册选择
    fun pictureSelect() {
        // Allows at most three photos. With two photos, imgData.size is 3, so maxSelectNum is 4 -
        // 3 = 1 and the picker allows one more.
        if (imgData.size - 1 >= 3) {
            com.torsarex.www.util.T.showToastyCenter(mContext, "最多可选3张")
            return
        }
        val maxSelectNum: Int = 4 - imgData.size
        pictureSelectUtils.pictureSelect(this, maxSelectNum)
        // The result listener is set after the picker is launched. Each picked item is inserted at
        // index 0, so the placeholder remains last and the batch appears before earlier picks in
        // reverse order.
        pictureSelectUtils.setPictureSelect(object : PictureSelectUtils.PictureSelectImpl {
            override fun onResult(result: List<LocalMedia>) {
                for (localMedia in result) {
                    imgData.add(0, localMedia)
                }
                findViewById<RecyclerView>(R.id.imgSelect).submitList(imgData)
            }

            override fun onCancel() {
                Log.i("Picture", "------------oncancel${imgData.size}")
            }
        })
    }

    private fun checkParams() {
        // A size of 1 means only the placeholder is present, so there is nothing to upload.
        if (imgData.size == 1) {
            createDiffOrder()
        } else {
            upLoadMutiFile()
        }
    }

    // 上传图片并创建服务评价
    private fun upLoadMutiFile() {
        // All files are sent under the single form field "files".
        val files = getListFile()
        OkGo.post<String>(UrlContent.UPLOAD_IMG_MUTIBLE)
                .addFileParams("files", files)
                .tag(this)
                .execute(object : DialogCallback(this, true) {
                    override fun onSuccess(response: Response<String>) {
                        val data = JsonUtils.parse(response.body(), BaseBean::class.java)
                        // The body is first parsed as BaseBean so ComTools can check the status.
                        // Only on success is it parsed again as UpLoadIVBean to read the URLs.
                        comTools.parsingReturnData(data, object : ComTools.RequestCallBack {
                            override fun onSuccess() {
                                val data = JsonUtils.parse(response.body(), UpLoadIVBean::class.java)
                                // Joins the returned URLs with ";". For example, results "a" and
                                // "b" give imgUrl "a;b". imgUrl is overwritten from the first
                                // result, so a retry does not append to an earlier value.
                                for (i in 0 until data.data.size) {
                                    val entity = data.data[i]
                                    if (i == 0) {
                                        imgUrl = entity.imageUrl
                                    } else {
                                        imgUrl = imgUrl + ";" + entity.imageUrl
                                    }
                                }
                                // If the upload returns no URLs, imgUrl stays empty and no
                                // evaluation is posted.
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    createDiffOrder()
                                }
                            }

                            override fun onError() {}
                        })
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        T("网络开小差，请稍后重试 ~")
                    }
                })
    }

    // 创建服务评价
    fun createDiffOrder() {
        var evalImgUrlList: Array<String> = arrayOf()
        if (imgData.size != 1) {
            evalImgUrlList = imgUrl.split(";".toRegex()).toTypedArray()
        }
        // The JSON body sends anonymity as 1 or 0, the two grades, the typed text and the
        // ";"-joined image URLs, which are empty when no photo was picked.
        val map = HashMap<String, Any>()
        map["id"] = evalId
        map["anonymity"] = if (isSelect) 1 else 0
        map["goodsEvalGrade"] = fuwuRating
        map["tmsEvalGrade"] = wuliuRating
        map["evalContent"] = findViewById<EditText>(R.id.pfEditet).text.toString()
        map["evalImageUrl"] = imgUrl
        val body: RequestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))
        OkGo.post<String>(UrlContent.PUTEVALUATE)
                .tag(this)
                .upRequestBody(body)
                .execute(object : DialogCallback(this, true) {
                    override fun onSuccess(response: Response<String>) {
                        val data = JsonUtils.parse(response.body(), BaseBean::class.java)
                        comTools.parsingReturnData(data, object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                // The event is posted before finish so that it goes out while this
                                // screen is still active.
                                registEventBus(1001)
                                finish()
                            }
                        })
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        T("网络开小差，请稍后重试 ~")
                    }
                })
    }

    /**
     * Chooses one local file per entry in this order of preference: compressPath, then
     * androidQToPath on Android 10 and newer, then realPath, then path. path is used only when it
     * is not empty and does not contain "http". An entry with all of these empty adds no file, so
     * the result can be shorter than imgData.
     */
    fun getListFile(): MutableList<File> {
        val files: MutableList<File> = mutableListOf()
        for (i in 0 until imgData.size) {
            println("CompressPath：${imgData[i].compressPath}")
            println("RealPath：${imgData[i].realPath}")
            println("Path：${imgData[i].path}")
            println("AndroidQPath：${imgData[i].path}")
            if (!TextUtils.isEmpty(imgData[i].compressPath)) {
                files.add(File(imgData[i].compressPath))
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//"Android 10 进行适配 "
                    if (!TextUtils.isEmpty(imgData[i].androidQToPath)) {
                        files.add(File(imgData[i].androidQToPath))
                    } else {
                        if (!TextUtils.isEmpty(imgData[i].realPath)) {
                            files.add(File(imgData[i].realPath))
                        } else {
                            if (!TextUtils.isEmpty(imgData[i].path) && !imgData[i].path.contains("http")) {
                                files.add(File(imgData[i].path))
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(imgData[i].realPath)) {
                        files.add(File(imgData[i].realPath))
                    } else {
                        if (!TextUtils.isEmpty(imgData[i].path) && !imgData[i].path.contains("http")) {
                            files.add(File(imgData[i].path))
                        }
                    }
                }
            }
        }
        return files
    }

    /**
     * Posts a DiffOrderDetailEvent through the default EventBus, with the given tag and a map
     * holding the order position read from the intent.
     */
    fun registEventBus(tag: Int) {
        val event = DiffOrderDetailEvent()
        event.tag = tag
        val map = HashMap<String, Any>()
        map["position"] = position
        event.`object` = map
        EventBus.getDefault().post(event)
    }


    /**
     * Maps a grade from 1 to 5 to its label, and returns an empty string for any other value,
     * including 0 from a cleared bar.
     */
    private fun getPinajiaText(goodsEvalGrade: Int): String {
        if (goodsEvalGrade == 1) return "非常差"
        if (goodsEvalGrade == 2) return "差"
        if (goodsEvalGrade == 3) return "一般"
        if (goodsEvalGrade == 4) return "好"
        if (goodsEvalGrade == 5) return "非常好"
        return ""
    }


}
