/*
 * Holds one kelas record parsed by Gson, binding snake_case JSON keys such as id_kelas to
 * camelCase properties.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class Kelas(
    @SerializedName("id_kelas") val idKelas: String,
    @SerializedName("nip_guru") val nipGuru: String,
    @SerializedName("nama_kelas") val namaKelas: String,
    @SerializedName("tahun_ajaran") val tahunAjaran: String,
    @SerializedName("semester") val semester: String
)
