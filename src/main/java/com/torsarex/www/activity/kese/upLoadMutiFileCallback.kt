/*
 * Handles a single multi-file upload response. It joins the returned image URLs into the
 * activity's imgUrl and then creates the order.
 */
package com.torsarex.www.activity.kese

import android.text.TextUtils
import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.UpLoadIVBean
import com.torsarex.www.callback.DialogCallback
import com.torsarex.www.util.JsonUtils
import com.lzy.okgo.model.Response

internal open class upLoadMutiFileCallback(
    private val activity: KesuActivity
) : DialogCallback(activity, true) {

    override fun onSuccess(response: Response<String>) {
        val baseBean = JsonUtils.parse(response.body(), BaseBean::class.java)
        activity.comTools.parsingReturnData(baseBean, object : ComTools.RequestCallBack {
            override fun onSuccess() {
                val mutiBean = JsonUtils.parse(response.body(), UpLoadIVBean::class.java)
                // The first URL replaces imgUrl and later ones are appended with commas. For
                // example, URLs a, b and c give "a,b,c".
                for ((i, datum) in mutiBean.data.withIndex()) {
                    val imgUrl = datum.imageUrl

                    activity.imgUrl = if (i == 0) {
                        imgUrl!!
                    } else {
                        activity.imgUrl + "," + imgUrl
                    }
                }
                // The order is created only when the joined string is non-empty. With no returned
                // data, imgUrl keeps whatever value it held before.
                if (!TextUtils.isEmpty(activity.imgUrl)) {
                    activity.createDiffOrder()
                }
            }

            override fun onError() {
            }
        })
    }

    /**
     * Runs the base error handling first, then shows a retry message.
     */
    override fun onError(response: Response<String>) {
        super.onError(response)
        activity.T("网络开小差，请稍后重试 ~")
    }

}
