/*
 * Gson maps a JSON reply into a status string plus AbsenServer records.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class AbsenResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: List<AbsenServer>
)
