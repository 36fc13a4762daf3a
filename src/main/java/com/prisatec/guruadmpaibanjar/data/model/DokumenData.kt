/*
 * Describes one class document. isPrinted and fileUrl are read from the is_printed and file_url
 * keys, and both are var, so they can be changed in place.
 */
package com.prisatec.guruadmpaibanjar.data.model

import com.google.gson.annotations.SerializedName

data class DokumenData(
    val kelas: String,
    val dokumen: String,
    val id_docs: String,
    @SerializedName("is_printed") var isPrinted: Boolean = false,
    @SerializedName("file_url") var fileUrl: String? = null
)
