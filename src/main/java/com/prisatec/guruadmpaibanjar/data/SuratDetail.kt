/*
 * Gson fills this class from a JSON object by matching each @SerializedName key to its property,
 * and it turns the ayat array into a List of Ayat entries.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class SuratDetail(
    @SerializedName("nomor") val nomor: Int,
    @SerializedName("nama") val nama: String,
    @SerializedName("namaLatin") val namaLatin: String,
    @SerializedName("jumlahAyat") val jumlahAyat: Int,
    @SerializedName("tempatTurun") val tempatTurun: String,
    @SerializedName("arti") val arti: String,
    @SerializedName("ayat") val ayat: List<Ayat>
)
