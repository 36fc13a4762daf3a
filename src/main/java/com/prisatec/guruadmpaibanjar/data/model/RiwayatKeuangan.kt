package com.prisatec.guruadmpaibanjar.data.model

// Data riwayat keuangan
data class RiwayatKeuangan(
    val nama: String,
    val jumlah: Long,
    val tanggal: String
)
