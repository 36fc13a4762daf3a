/*
 * Gson maps a user JSON object onto these fields, and several keys differ from the property names:
 * username fills nip and nama_lengkap fills nama.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

/**
 * statusAktif is Any?, so Gson keeps whatever JSON type arrives, with a number as Double and text
 * as String. Kotlin code that omits isDataComplete gets true.
 */
data class UserData(
    @SerializedName("username") val nip: String,
    @SerializedName("nama_lengkap") val nama: String,
    @SerializedName("nama_sekolah") val sekolah: String,
    @SerializedName("kepala_sekolah") val kepalaSekolah: String,
    @SerializedName("nip_ks") val nipKs: String,
    @SerializedName("email_google") val emailGoogle: String?,
    @SerializedName("role") val role: String,
    @SerializedName("foto_url") val fotoUrl: String,

    @SerializedName("nama_pengawas") val namaPengawas: String?,
    @SerializedName("nip_pengawas") val nipPengawas: String?,
    @SerializedName("status_aktif") val statusAktif: Any?,

    @SerializedName("is_data_complete") val isDataComplete: Boolean = true
)
