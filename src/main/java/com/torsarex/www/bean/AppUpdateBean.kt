/*
 * Wraps an update reply: message, status code and nullable version data.
 */
package com.torsarex.www.bean

data class AppUpdateBean(
    var  msg:String?,
     var code: Int?,
    var data: AppDateBean?
) {
}
