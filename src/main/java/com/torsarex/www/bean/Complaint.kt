/*
 * Holds one complaint record, with its order, customer, store, type, grade, payment and media
 * fields, as an immutable data class whose equality and copy cover every constructor property.
 */
package com.torsarex.www.bean

/**
 * Fields typed Any accept any non-null value but need casting before use; paidNumber is the only
 * field with a default, 0 when omitted.
 */
data class Complaint(
    val carrierName: Any,
    val communiImg: List<String>,
    val videos: List<String>,
    val complId: String,
    val orderSn: String,
    val complaintContent: String,
    val complaintDetailedType: String,
    val complaintGrade: Any,
    val complaintResult: Any,
    val complaintSource: String,
    val complaintType: String,
    val createId: Int,
    val createName: String,
    val createTime: String,
    val updateTime: String,
    val customerName: String,
    val houseName: String,
    val isPaid: Int,
    val paidNumber:Int=0,

    val jurisdiction: Int,
    val omsOutNo: String,
    val paidMoney:Double,

    val receiptName: Any,
    val receiptPhone: Any,
    val refusalCause: Any,
    val remark: String,
    val returnVisitContent: Any,
    val status: Int,
    val storeName: String,
    val supervisorName: Any

)
