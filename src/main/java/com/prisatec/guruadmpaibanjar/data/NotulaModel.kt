/*
 * Holds one notula record from JSON; only three fields carry SerializedName, so the rest use their
 * property names as keys.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class NotulaModel(
    @SerializedName("id_notula") val idNotula: String,
    @SerializedName("nip_guru") val nipGuru: String,
    val tanggal: String,
    val waktu: String,
    val tempat: String,
    val agenda: String,
    @SerializedName("isi_notula") val isiNotula: String
)
