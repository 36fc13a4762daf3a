package com.prisatec.guruadmpaibanjar.data

data class MenuAdmin(
    val id: Int,
    val title: String,
    val iconRes: Int // ID gambar dari folder drawable
)
