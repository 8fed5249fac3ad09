/*
 * Wraps a history list response: status code, Data payload and message.
 */
package com.torsarex.www.bean

data class KesuHistoryListBean(
    val code: Int,
    val data: Data,
    val msg: String
)
