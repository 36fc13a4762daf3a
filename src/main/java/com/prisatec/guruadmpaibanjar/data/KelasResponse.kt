package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

// --- RESPONSE ---
data class KelasResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<Kelas>
)
