/*
 * Holds one complaint goods line with pricing fields and a received flag.
 */
package com.torsarex.www.bean

/**
 * Only isPaid can change after construction.
 */
data class Goods(
    val complId: String,
    val complaintNum: Int,
    val goodsImg: String,
    val isBig: Int,
    val isWhole: Int,
    val materielName: String,
    val materielNo: String,
    val price: Double,
    val ratio: Double,
    val spec: String,
    val specNo: String,
    val totalMoney: Double,
    val unit: String,
    var isPaid:Int //是否收货

)
