package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

// Wrapper untuk response dari backend
data class SiswaResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("data")
    val data: List<Siswa>
)
