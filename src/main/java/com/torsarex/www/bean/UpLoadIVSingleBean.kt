package com.torsarex.www.bean

/**
 * The answer to a one-file upload (UPLOAD_FILE): the file's URL and the index it was sent with.
 */
data class UpLoadIVSingleBean(
    val code: Int,
    val `data`: UpLoadIVSingleData,
    val msg: String
)

data class UpLoadIVSingleData(
    val index: String,
    val imageUrl: String
)
