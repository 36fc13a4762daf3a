package com.prisatec.guruadmpaibanjar.data

// Model untuk response (sesuaikan dengan struktur JSON backend)
data class NotulaResponse(
    val status: String,
    val data: List<NotulaModel>
)
