/*
 * Holds one address record for a selectable list: contact, region names and ids, and audit fields,
 * with isChose and isDefault mutable so flags change in place.
 */
package com.torsarex.www.bean

/**
 * Equality and hashCode include isChose, so toggling selection changes both.
 */
data class AddressSelectListItemBean(
    var isChose:Boolean=false,
    val auditBy: Any,
    val auditStatus: Int,
    val auditTime: Any,
    val city: String,
    val cityId: Int,
    val createdBy: String,
    val createdTime: String,
    val cusId: String,
    val detailAddress: String,
    val district: String,
    val districtId: Int,
    val id: String,
    var isDefault: Int,
    val linkName: String,
    val linkPhone: String,
    val province: String,
    val provinceId: Int,
    val sfCode: Any,
    val sourceType: String,
    val storeId: String,
) {
}
