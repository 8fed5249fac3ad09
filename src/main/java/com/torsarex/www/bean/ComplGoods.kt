package com.torsarex.www.bean

/**
 * One complaint line item. isPaid is the only var, and since data-class equals/hashCode include
 * it, changing it changes equality.
 */
data class ComplGoods(val complId: String,// 投诉单ID
                      val complaintNum: Double,// 投诉数量
                      val goodsImg: String,// 商品图片
                      val isBig: Int,// 是否为大包装单位，1 是 0 否
                      val isWhole: Int,// 是否为整单投诉，1 是 0 否
                      val materielName: String,// 物料名称
                      val materielNo: String,// 物料No（编码）
                      val price: Double,// 单价
                      val ratio: Double,// 转换比例
                      val spec: String,// 规格
                      val specNo: String,// 规格编码
                      val totalMoney: Double,// 商品总额
                      val unit: String,// 单位
    var isPaid: Int // 是否已付款
)
