package com.torsarex.www.bean

/**
 * The answer to a TL card's SMS code request (TLVERIFICATION_CODE).
 */
data class TLGetBankCode(
    val code: Int,
    val `data`: TLGetBankCodeData,
    val msg: String
)
