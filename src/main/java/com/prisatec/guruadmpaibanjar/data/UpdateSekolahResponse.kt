/*
 * These properties have no @SerializedName, so Gson matches JSON keys to their exact names, and
 * data may be null.
 */
package com.prisatec.guruadmpaibanjar.data

data class UpdateSekolahResponse(
    val status: String,
    val message: String,
    val data: DataSekolah?
)
