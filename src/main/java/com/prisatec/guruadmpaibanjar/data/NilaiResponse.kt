package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

// --- RESPONSE ---
data class NilaiResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<NilaiServer>
)
