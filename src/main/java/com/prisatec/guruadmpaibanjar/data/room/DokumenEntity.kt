/*
 * Each row is one template, document and class combination, and isPrinted and fileUrl begin false
 * and null.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity

// TABEL DOKUMEN
@Entity(
    tableName = "dokumen_table",
    primaryKeys = ["idTemplate", "namaDokumen", "kelas"]
)
data class DokumenEntity(
    val idTemplate: String,
    val namaDokumen: String,
    val kelas: String,
    var isPrinted: Boolean = false,
    var fileUrl: String? = null
)
