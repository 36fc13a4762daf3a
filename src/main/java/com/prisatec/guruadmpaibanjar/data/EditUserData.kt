/*
 * Carries the six profile fields returned after an edit, each read from a snake_case JSON key and
 * declared as a non-null String with no default.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class EditUserData(
    @SerializedName("nama_lengkap") val namaLengkap: String,
    @SerializedName("nama_sekolah") val namaSekolah: String,
    @SerializedName("kepala_sekolah") val kepalaSekolah: String,
    @SerializedName("nip_ks") val nipKs: String,
    @SerializedName("nama_pengawas") val namaPengawas: String,
    @SerializedName("nip_pengawas") val nipPengawas: String
)
