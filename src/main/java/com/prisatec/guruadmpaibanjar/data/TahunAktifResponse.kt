/*
 * Gson fills this class from a JSON reply, and the tahun_ajaran key fills tahunAjaran. Only status
 * is non-null, so message, tahun_ajaran and semester may be absent.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class TahunAktifResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
    @SerializedName("tahun_ajaran") val tahunAjaran: String?,
    @SerializedName("semester") val semester: String?
)
