/*
 * Bundles one complaint with its list of goods and its list of log entries into a single immutable
 * value.
 */
package com.torsarex.www.bean

data class KesuItemDetailData(
    val complaint: Complaint,
    val goodsList: List<Goods>,
    val log: List<Log>
)
