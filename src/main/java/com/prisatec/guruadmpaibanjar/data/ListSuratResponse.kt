/*
 * Wraps a Gson-parsed reply carrying a numeric code, a message and a Surat list.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class ListSuratResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<Surat>
)
