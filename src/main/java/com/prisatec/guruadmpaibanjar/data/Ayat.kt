/*
 * Gson fills the four annotated fields from same-named JSON keys.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

/**
 * isBookmarked and isLastRead are mutable vars defaulting to false, so callers can change them
 * after parsing.
 */
data class Ayat(
    @SerializedName("nomorAyat")
    val nomorAyat: Int,

    @SerializedName("teksArab")
    val teksArab: String,

    @SerializedName("teksLatin")
    val teksLatin: String,

    @SerializedName("teksIndonesia")
    val teksIndonesia: String,

    var isBookmarked: Boolean = false,
    var isLastRead: Boolean = false

)
