/*
 * Holds payment parameters, most typed Any so any value shape fits, plus path and user name.
 */
package com.torsarex.www.bean

data class TLWechatPayBeanData(
    val appId: Any,
    val app_id: Any,
    val nonceStr: Any,
    val origin_app_id: Any,
    val path: String,
    val payPackage: Any,
    val paySign: Any,
    val signType: Any,
    val timeStamp: Any,
    val token: Any,
    val userName: String
)
