/*
 * Gson maps kepala_sekolah and nip_ks to namaKs and nipKs, while nama_pengawas and nip_pengawas
 * may be null.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class DataSekolah(
    @SerializedName("kepala_sekolah")
    val namaKs: String,
    @SerializedName("nip_ks")
    val nipKs: String,

    @SerializedName("nama_pengawas")
    val namaPengawas: String?, // Gunakan ?

    @SerializedName("nip_pengawas")
    val nipPengawas: String?
)
