/*
 * Gson model of one Surat record with integer nomor and jumlahAyat, other fields strings.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

/**
 * SerializedName keys equal the property names, so renaming properties keeps JSON binding.
 */
data class Surat(
    @SerializedName("nomor")
    val nomor: Int,
    @SerializedName("nama")
    val nama: String,
    @SerializedName("namaLatin")
    val namaLatin: String,
    @SerializedName("jumlahAyat")
    val jumlahAyat: Int,
    @SerializedName("tempatTurun")
    val tempatTurun: String,
    @SerializedName("arti")
    val arti: String,
    @SerializedName("deskripsi")
    val deskripsi: String
)
