/*
 * Gson maps the JSON keys status, message and data; a missing message or data stays null.
 */
package com.prisatec.guruadmpaibanjar.data.model

import com.google.gson.annotations.SerializedName

data class MasterDokumenResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<DokumenData>? = null
)
