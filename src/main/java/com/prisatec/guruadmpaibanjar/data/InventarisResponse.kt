/*
 * Gson envelope: a status string plus the inventory rows under data.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class InventarisResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<InventarisServer>
)
