package com.prisatec.guruadmpaibanjar.data.model

/**
 * Data class untuk menampung informasi ringkasan keuangan.
 */
data class KeuanganData(
    val saldo: Long,
    val pemasukan: Long,
    val pengeluaran: Long
)
