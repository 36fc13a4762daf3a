package com.prisatec.guruadmpaibanjar.data.model

// Response berisi daftar dokumen RPP
data class MasterRppResponse(
    val status: String,
    val data: List<RppData>
)
