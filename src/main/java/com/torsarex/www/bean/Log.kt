/*
 * Holds one entry's creator name, creation time and detail as strings, plus an integer status.
 */
package com.torsarex.www.bean

data class Log(
    val createName: String,
    val createTime: String,
    val detail: String,
    val status: Int
)
