package com.torsarex.www.bean

/**
 * A submitted rating (SELEVALDETAILS): the grades of service and logistics, the text, photos and who rated.
 */
data class FuwuPingjiaHistoryBean(
    val code: Int,
    val `data`: FuwuPingjiaHistoryData,
    val msg: String
)

data class FuwuPingjiaHistoryData(
    val evalImg: List<String>?,
    val goodsEvalGrade: Int,
    val tmsEvalGrade: Int,
    val evalContent: String,
    val anonymity: Int,
    val evalBy: String?
)
