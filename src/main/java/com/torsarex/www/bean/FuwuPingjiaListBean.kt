package com.torsarex.www.bean

/**
 * A page of the service ratings (SELEVALLIST): the sub-orders to rate or rated, and the number of pages.
 */
data class FuwuPingjiaListBean(
    val code: Int,
    val `data`: FuwuPingjiaListData,
    val msg: String
)

data class FuwuPingjiaListData(
    val list: MutableList<FuwuPingjiaListDataItem>,
    val pages: Int?
)
