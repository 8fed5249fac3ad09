package com.torsarex.www.bean

/**
 * A page of the complaint list: its complaints, how many there are in all, and the number of pages.
 */
data class Data(
    val list: List<KesuItem>,
    val total: Int,
    val pages: Int
)
