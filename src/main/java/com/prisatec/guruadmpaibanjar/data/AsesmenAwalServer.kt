/*
 * Gson builds one record per JSON object, matching keys to the property names shown.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

/**
 * isLancar and isDiniyah are strings, not booleans, so callers must compare their text themselves.
 */
data class AsesmenAwalServer(
    @SerializedName("idAsesmen")
    val idAsesmen: String,

    @SerializedName("idKelas")
    val idKelas: String,

    @SerializedName("idSiswa")
    val idSiswa: String,

    @SerializedName("metodeBacaan")
    val metodeBacaan: String,

    @SerializedName("jilidHalaman")
    val jilidHalaman: String,

    @SerializedName("isLancar")
    val isLancar: String,

    @SerializedName("isDiniyah")
    val isDiniyah: String,

    @SerializedName("namaDiniyah")
    val namaDiniyah: String
)
