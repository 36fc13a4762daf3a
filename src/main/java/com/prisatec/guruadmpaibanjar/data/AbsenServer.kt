/*
 * Gson fills each record from JSON keys matching the property names.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

/**
 * Every field, ids and tanggal included, stays a raw string.
 */
data class AbsenServer(
    @SerializedName("idAbsen")
    val idAbsen: String,

    @SerializedName("idJadwal")
    val idJadwal: String,

    @SerializedName("idKelas")
    val idKelas: String,

    @SerializedName("idSiswa")
    val idSiswa: String,

    @SerializedName("tanggal")
    val tanggal: String,

    @SerializedName("status")
    val status: String
)
