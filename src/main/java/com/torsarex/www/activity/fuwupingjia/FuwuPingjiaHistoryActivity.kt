/*
 * Loads one saved evaluation by its id and shows it read-only: two grades as rating bars with text
 * labels, the written content, the reviewer's name or an anonymous marker, and a horizontal strip
 * of images. initView reads the intent extras, then setImg binds imgData to the image list, and
 * only then does getData request the detail. The reply appends to that same imgData list, so
 * tapping any image previews all of them.
 */
package com.torsarex.www.activity.fuwupingjia

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.R
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.FuwuPingjiaHistoryBean
import com.torsarex.www.http.UrlContent
import com.torsarex.www.util.GlideUtils
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.PictureSelectUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.lzx.library.addItem
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_fuwupingjia_history.*

import okhttp3.RequestBody

class FuwuPingjiaHistoryActivity : BaseActivity() {
    /**
     * Sent as the request's only field; it stays 0, like position, when the intent has no extras.
     */
    private var evalId = 0
    /**
     * Backs both the image strip and the preview list; setImg binds it before getData appends to
     * it.
     */
    private val imgData: MutableList<String> = ArrayList()
    /**
     * Makes the loading dialog show only on the first getData call, while onFinish hides it after
     * every call.
     */
    private var isFirstShow = true
    var imgUrl = ""
    var pictureSelectUtils: PictureSelectUtils? = null
    var complId = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_fuwupingjia_history
    }

    private var position = 0
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        setBackBtn()
        setTitle("评价详情")
        tvRight.textSize = 15f
        setToolbarBgColor(resources.getColor(R.color.colorPageBg), false)
        setTvRightTextColor(resources.getColor(R.color.theme_color))
        val extras = intent.extras
        if (null != extras) {
            evalId = extras.getInt("evalId")
            position = extras.getInt("position")
        }
        // The adapter must exist before getData runs, because the reply submits images into the
        // list set up here.
        setImg()
        getData()
    }

    private fun setImg() {
        val activity = this
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        imgSelect.layoutManager = linearLayoutManager
        imgSelect.setup<String> {
            dataSource(imgData)
            adapter {
                addItem(R.layout.item_fuwu_data) {
                    // Glide loads the image only for a non-null item, but the click listener is
                    // attached to every row.
                    bindViewHolder { item, pos, _ ->
                        if (item!=null)
                            GlideUtils.showRoundImgCenterCrop(
                                    activity,
                                    item,
                                    findViewById<ImageView>(R.id.iv_goods_img)
                            )
                        val ivGoodsImg = findViewById<ImageView>(R.id.iv_goods_img)
                        ivGoodsImg.setOnClickListener(
                                View.OnClickListener {
                                    // Built from imgData when the image is tapped, so it includes
                                    // images added after this row was bound.
                                    val local = ArrayList<LocalMedia>()
                                    imgData.forEach {
                                        local.add(LocalMedia().apply {
                                            path = it
                                        })
                                    }
                                    // Created on the first tap and reused for every later tap.
                                    if (pictureSelectUtils == null) {
                                        pictureSelectUtils = PictureSelectUtils()
                                    }
                                    // pos is the tapped position, and the list holds every image, so
                                    // the preview opens on the tapped image.
                                    pictureSelectUtils!!.showImage(activity, pos, local)
                                }
                        )
                    }
                }
            }
        }
    }

    private fun getData() {
        if (isFirstShow) {
            showLoading()
            isFirstShow = false
        }
        val map = HashMap<String, Any>()
        map["evalId"] = evalId
        // The body is JSON with the single key evalId, for example {"evalId":12}.
        val body = RequestBody.create(
                UrlContent.JSON,
                JsonUtils.toJsonString(map)
        )
        OkGo.post<String>(UrlContent.SELEVALDETAILS)
                .tag(this)
                .upRequestBody(body)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // The body is parsed twice: first as BaseBean to read code and msg, then,
                        // inside the success listener, as the full detail bean.
                        val bean = JsonUtils.parse(response.body(), BaseBean::class.java)
                        if (bean.code == 200) {
                            comTools.parsingReturnData(bean, object : ComTools.OnParsingReturnListener {
                                override fun onParsingSuccess() {
                                    val data = JsonUtils.parse(
                                            response.body(),
                                            FuwuPingjiaHistoryBean::class.java
                                    ).data
                                    // When evalImg is null, no images are added and the strip
                                    // stays empty.
                                    if (data.evalImg != null) {
                                        imgData.addAll(data.evalImg)
                                        // Submits the same list object that setImg bound, which
                                        // now holds the new images.
                                        imgSelect.submitList(imgData)
                                    }
                                    fuwuText.text = getPinajiaText(data.goodsEvalGrade)
                                    wuliuText.text = getPinajiaText(data.tmsEvalGrade)
                                    // Each grade drives both a label and a bar: a grade of 4 shows
                                    // the fourth label and 4.0 stars.
                                    fuwuRatingBar.rating = data.goodsEvalGrade.toFloat()
                                    wuliuRatingBar.rating = data.tmsEvalGrade.toFloat()
                                    contentTv.text = data.evalContent
                                    // Only an anonymity value of 1 hides the reviewer's name; any
                                    // other value shows evalBy.
                                    if (data.anonymity == 1) {
                                        LineNiming.visibility = View.VISIBLE
                                        linePeople.visibility = View.GONE
                                    } else {
                                        LineNiming.visibility = View.GONE
                                        linePeople.visibility = View.VISIBLE
                                        people.text = data.evalBy
                                    }
                                }
                            })
                        } else {
                            // For a non-200 code, the server message is shown as a toast only when
                            // it is non-empty; otherwise nothing is shown.
                            if (!TextUtils.isEmpty(bean.msg) && bean.msg != "") {
                                ToastUtils.s(this@FuwuPingjiaHistoryActivity, bean.msg)
                            }
                        }
                    }

                    // Runs after both success and error, so the loading dialog is dismissed in
                    // either case.
                    override fun onFinish() {
                        super.onFinish()
                        dissMissLoading()
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // A network failure shows a fixed toast, and onFinish still follows it.
                        T("网络开小差，请稍后重试 ~")
                    }
                })
    }

    /**
     * Grades 1 to 5 map to labels from worst to best; any other value, such as 0, gives an empty
     * string.
     */
    fun getPinajiaText(value: Int): String {
        return when (value) {
            1 -> "非常差"
            2 -> "差"
            3 -> "一般"
            4 -> "好"
            5 -> "非常好"
            else -> ""
        }
    }
}
