/*
 * Gson model for replies carrying only a status and message string.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class SimpleResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
