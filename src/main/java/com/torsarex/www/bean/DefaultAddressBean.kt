package com.torsarex.www.bean

/**
 * The store's default address (GET_DEFALULT_ADDRESS); data is null while the store has none.
 */
data class DefaultAddressBean(
    val code: Int,
    val `data`: AddressSelectListItemBean?,
    val msg: String
)
