package com.prisatec.guruadmpaibanjar.data.model

import com.google.gson.annotations.SerializedName

// Data dokumen RPP (disesuaikan dengan JSON item)
data class RppData(
    val kelas: String,
    val dokumen: String,
    val id_docs: String,
    @SerializedName("is_printed")
    var isPrinted: Boolean = false,
    @SerializedName("file_url")
    var fileUrl: String? = null
)
