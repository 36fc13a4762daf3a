/*
 * Gson model binding the JSON string fields judul and isi.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class PengumumanData(
    @SerializedName("judul")
    val judul: String,
    @SerializedName("isi")
    val isi: String
)
