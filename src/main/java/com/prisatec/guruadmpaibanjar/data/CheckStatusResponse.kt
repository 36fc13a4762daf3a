/*
 * Gson fills idJadwalList from the JSON "data" array of strings and sets status alongside it.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class CheckStatusResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val idJadwalList: List<String>
)
