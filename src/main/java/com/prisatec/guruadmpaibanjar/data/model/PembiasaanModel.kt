/*
 * Gson maps each snake_case JSON key onto a camelCase field; idMenu alone is numeric, and every
 * other field, including detail_nilai, stays a String.
 */
package com.prisatec.guruadmpaibanjar.data.model

import com.google.gson.annotations.SerializedName

data class PembiasaanModel(
    @SerializedName("id_record") val idRecord: String,
    @SerializedName("nip_guru") val nipGuru: String,
    @SerializedName("id_kelas") val idKelas: String,
    @SerializedName("id_siswa") val idSiswa: String,
    @SerializedName("tanggal") val tanggal: String,
    @SerializedName("id_menu") val idMenu: Int,
    @SerializedName("detail_nilai") val detailNilai: String
)
