package com.prisatec.guruadmpaibanjar.data.model

/**
 * Model UI untuk menampilkan data Jadwal di Dashboard
 */
data class JadwalHomeUI(
    val idJadwal: String,
    val idKelas: String,
    val namaKelas: String,
    val jamKeDisplay: String, // "1", "2", dst
    val jamMulai: String,      // "12:15"
    val jamSelesai: String,    // "13:00"
    val sudahAbsen: Boolean
)
