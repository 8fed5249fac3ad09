package com.torsarex.www.bean

/**
 * A page of the complaint list: its complaints and the number of pages.
 */
data class Data(
    val list: List<KesuItem>,
    val pages: Int
)
