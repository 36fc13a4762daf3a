/*
 * Gson maps a JSON reply into a status string plus AsesmenAwalServer records.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class AsesmenAwalResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: List<AsesmenAwalServer>
)
