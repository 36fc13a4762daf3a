package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

// ================= DETAIL SURAT =================
data class DetailSuratResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: SuratDetail
)
