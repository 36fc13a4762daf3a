/*
 * Gson model of one Siswa; snake_case JSON keys map to camelCase properties, ids as strings.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class Siswa(
    @SerializedName("id_siswa")
    val idSiswa: String,

    @SerializedName("id_kelas")
    val idKelas: String,

    @SerializedName("nama_siswa")
    val namaSiswa: String,

    @SerializedName("jk")
    val jk: String
)
