/*
 * Gson envelope pairing a status string with the schedule list under data.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class JadwalResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<Jadwal>
)
