/*
 * One schedule slot parsed by Gson from snake_case keys; only nama_kelas may be null, and the
 * period and the start and end times are kept as strings.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class Jadwal(
    @SerializedName("id_jadwal") val idJadwal: String,
    @SerializedName("id_kelas") val idKelas: String,
    @SerializedName("nama_kelas") val namaKelas: String?,
    @SerializedName("hari") val hari: String,
    @SerializedName("jam_ke") val jamKe: String,
    @SerializedName("jam_mulai") val jamMulai: String,
    @SerializedName("jam_selesai") val jamSelesai: String
)
