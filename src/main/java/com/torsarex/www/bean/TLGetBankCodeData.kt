package com.torsarex.www.bean

/**
 * What the confirmation of a TL card (TLVERIFICATION_CONFIRM) sends back with the SMS code.
 */
data class TLGetBankCodeData(
    val bankCardId: String,
    val requestId: String
)
