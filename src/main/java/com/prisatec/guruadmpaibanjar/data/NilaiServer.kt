/*
 * Holds one nilai row parsed by Gson, tying the nip_guru, id_kelas and id_siswa string keys to an
 * integer nilai for a materi.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class NilaiServer(
    @SerializedName("id_nilai") val idNilai: String,
    @SerializedName("nip_guru") val nipGuru: String,
    @SerializedName("id_kelas") val idKelas: String,
    @SerializedName("id_siswa") val idSiswa: String,
    @SerializedName("materi") val materi: String,
    @SerializedName("nilai") val nilai: Int
)
