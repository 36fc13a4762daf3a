package com.prisatec.guruadmpaibanjar.data.model

// Model data untuk setiap item menu
data class MenuPembiasaan(
    val id: Int,
    val title: String,
    val iconRes: Int
)
