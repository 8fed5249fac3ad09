package com.torsarex.www.activity.kese

import androidx.recyclerview.widget.RecyclerView
import com.guoquan.yunpu.util.ComTools
import com.luck.picture.lib.entity.LocalMedia
import com.lzx.library.EfficientAdapter
import com.lzx.library.RecycleSetup
import com.lzx.library.submitList
import com.lzy.okgo.model.Response
import com.torsarex.www.R
import com.torsarex.www.adapter.CommentAdapter
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.DeclareOrderOuterBean
import com.torsarex.www.callback.DialogCallback
import com.torsarex.www.util.JsonUtils
import com.torsarex.www.util.PictureSelectUtils

// The names by which KesuActivity calls its parts, joined to the parts (KesuActivitySetImgAdapter, the goods rows'
// adapter), and the parts that had no body: the picker's results and the answer to filing the complaint.

/** The rows of the photo and video strip. */
internal fun EfficientAdapter<LocalMedia>.setImgAdapter(activity: KesuActivity, setup: RecycleSetup<LocalMedia>) =
    KesuActivitySetImgAdapter(activity, setup).invoke(this)

/** The media picked go before the add cell (the strip's last one), and the strip shows them. */
internal fun createPictureSelectImpl(activity: KesuActivity) = object : PictureSelectUtils.PictureSelectImpl {
    override fun onResult(result: List<LocalMedia>) {
        activity.imgData.addAll(activity.imgData.size - 1, result)
        activity.findViewById<RecyclerView>(R.id.imgSelect).submitList(activity.imgData)
    }

    override fun onCancel() {
    }
}

internal fun createVideoPictureSelectImpl(activity: KesuActivity) = createPictureSelectImpl(activity)

/** The goods rows with their counts complained of. */
internal fun KesuActivity.createCommentAdapter(list: MutableList<DeclareOrderOuterBean.OrderGoodsBean>):
        CommentAdapter<DeclareOrderOuterBean.OrderGoodsBean> = KesuGoodsAdapter(this, list)

/** The answer to filing the complaint (KESUCREAT, KESUCREATONCE): once taken, the screen says so and closes. */
internal open class createDiffOrderCallback(private val activity: KesuActivity) : DialogCallback(activity, true) {
    override fun onSuccess(response: Response<String>) {
        val baseBean = JsonUtils.parse(response.body(), BaseBean::class.java)
        activity.comTools.parsingReturnData(baseBean, ComTools.OnParsingReturnListener {
            activity.T("提交成功")
            activity.finish()
        })
    }

    override fun onError(response: Response<String>) {
        super.onError(response)
        activity.T("网络开小差，请稍后重试 ~")
    }
}
