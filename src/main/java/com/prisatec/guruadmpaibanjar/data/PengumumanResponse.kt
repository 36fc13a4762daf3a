/*
 * Gson wrapper: status string plus PengumumanData list, which may be null.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class PengumumanResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: List<PengumumanData>?
)
