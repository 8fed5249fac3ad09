/*
 * Describes an app version: notes, size, name, code, download URL, force flag.
 */
package com.torsarex.www.bean

data class AppDateBean(
    var updateDescription:String?,
     var versionSize: String?,
     var versionName: String?,
    var versionCode:Int=0,
     var versionUrl: String?,
    var forceUpdate:Int=0
) {
}
