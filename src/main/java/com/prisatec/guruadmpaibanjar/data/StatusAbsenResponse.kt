/*
 * Gson model: status string, sudah_absen boolean mapped to sudahAbsen, and integer jumlah.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class StatusAbsenResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("sudah_absen")
    val sudahAbsen: Boolean,

    @SerializedName("jumlah")
    val jumlah: Int
)
