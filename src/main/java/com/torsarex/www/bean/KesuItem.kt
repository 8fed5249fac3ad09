/*
 * Describes one complaint with its carrier, order, goods list and payment totals.
 */
package com.torsarex.www.bean

/**
 * Only status is mutable; paidNumber, the count of goods to receive, defaults to 0 when omitted.
 */
data class KesuItem(
    val carrierName: String,
    val complGoodsList: List<ComplGoods>,
    val complId: String,
    val orderSn: String,
    val complaintContent: String,
    val complaintDetailedType: String,
    val complaintGrade: Any,
    val complaintType: String,
    val createId: String,
    val createName: String,
    val createTime: String,
    val goodsListNum: Int,
    val isPaid: Int,
    val paidNumber: Int = 0,  //我要收货的商品数量
    val omsOutNo: String,
    val paidMoney: Double,
    var status: Int
)
