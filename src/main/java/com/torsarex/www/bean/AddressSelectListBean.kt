package com.torsarex.www.bean

/**
 * The addresses of a store (ADDRESSLIST, EXHIBITIONUPTADDRESS); data is null when the answer has none.
 */
data class AddressSelectListBean(
    val code: Int,
    val `data`: List<AddressSelectListItemBean>?,
    val msg: String
)
