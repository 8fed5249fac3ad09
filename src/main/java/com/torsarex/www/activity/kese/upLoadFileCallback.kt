/*
 * Handles the response for one uploaded file. It stores the returned URL in the activity's
 * fileUrlList and counts completed uploads, so the order is created once every media entry has
 * been uploaded.
 */
package com.torsarex.www.activity.kese

import android.util.Log
import com.guoquan.yunpu.util.ComTools
import com.torsarex.www.bean.BaseBean
import com.torsarex.www.bean.UpLoadIVSingleBean
import com.torsarex.www.callback.DialogCallback
import com.torsarex.www.util.JsonUtils
import com.lzy.okgo.model.Response

internal open class upLoadFileCallback(private val activity: KesuActivity) :
    DialogCallback(
        activity, true) {
    override fun onSuccess(response: Response<String>) {
        val baseBean = JsonUtils.parse(response.body(), BaseBean::class.java)
        activity.comTools.parsingReturnData(baseBean, object : ComTools.RequestCallBack {
            override fun onSuccess() {
                val bean = JsonUtils.parse(response.body(), UpLoadIVSingleBean::class.java)
                // The index comes from the server response, so each URL lands in its own slot
                // whatever order the responses arrive in.
                activity.fileUrlList[Integer.valueOf(bean.data.index)] = bean.data.imageUrl
                activity.count++
                Log.i("pr", "count" + activity.count)
                // The last imgData entry is not counted. For example, 3 media plus the add tile
                // gives a size of 4, so createDiffOrder runs on the third success.
                if (activity.count == activity.imgData.size - 1) {
                    Log.i("pr", "success")
                    activity.createDiffOrder()
                }
            }

            override fun onError() {
                activity.T("文件上传失败，请重试")
            }
        })
    }

    override fun onError(response: Response<String>) {
        super.onError(response)
    }

}
