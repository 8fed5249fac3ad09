/*
 * Wraps a detail response: status code, KesuItemDetailData payload and message.
 */
package com.torsarex.www.bean

data class KesuItemDetailBean(
    val code: Int,
    val data: KesuItemDetailData,
    val msg: String
)
