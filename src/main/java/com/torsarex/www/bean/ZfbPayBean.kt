/*
 * Wraps a response holding a numeric code, a message and its pay-info payload.
 */
package com.torsarex.www.bean

data class ZfbPayBean(
    val code: Int,
    val `data`: ZfbPayBeanData,
    val msg: String
)
