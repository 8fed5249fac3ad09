package com.torsarex.www.bean

/**
 * A sub-order's rating in the list: its goods' images, how many goods, and once rated when and by whom.
 */
data class FuwuPingjiaListDataItem(
    val evalId: Int,
    val orderSonSn: String,
    val orderGoodsImgs: List<String>?,
    val goodsNum: Int,
    val evalTime: String?,
    val anonymity: Int,
    val evalBy: String?
)
