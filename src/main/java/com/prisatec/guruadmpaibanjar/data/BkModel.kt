package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

// Model untuk Response Array List BK
data class BkModel(
    @SerializedName("id_bk")
    val idBk: String,

    @SerializedName("nip_guru")
    val nipGuru: String,

    @SerializedName("id_kelas")
    val idKelas: String,

    @SerializedName("nama_kelas")
    val namaKelas: String,

    val tanggal: String,
    @SerializedName("nama_siswa")
    val namaSiswa: String,
    val bidang: String,
    val keluhan: String,
    @SerializedName("tindak_lanjut")
    val tindakLanjut: String,
    val hasil: String
)
