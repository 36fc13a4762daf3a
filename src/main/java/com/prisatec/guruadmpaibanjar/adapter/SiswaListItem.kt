package com.prisatec.guruadmpaibanjar.adapter

import com.prisatec.guruadmpaibanjar.data.Siswa

// Helper class untuk membedakan antara teks header judul kelas dan barisan data siswa di dalamnya
data class SiswaListItem(
    val isHeader: Boolean,
    val judulKelas: String = "",
    val siswa: Siswa? = null
)
