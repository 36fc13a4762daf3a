/*
 * Gson matches keys to the exact property names, so the URL comes from the file_url key and may be
 * null.
 */
package com.prisatec.guruadmpaibanjar.data

data class UploadFotoResponse(
    val status: String,
    val message: String,
    val file_url: String?
)
