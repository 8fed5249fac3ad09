/*
 * Payload that carries one pay-info string inside the enclosing response.
 */
package com.torsarex.www.bean

data class ZfbPayBeanData(
    val payInfo: String,
)
