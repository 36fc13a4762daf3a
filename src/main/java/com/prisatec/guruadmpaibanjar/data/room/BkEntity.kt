/*
 * Room table bk_table keeps one record per idBk, tied to a nipGuru and a class; isSynced starts
 * false until the record is marked as sent.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * timestamp defaults to when the object is built, not when the row is stored.
 */
@Entity(tableName = "bk_table")
data class BkEntity(
    @PrimaryKey val idBk: String,
    val nipGuru: String,
    val idKelas: String,
    val namaKelas: String,
    val tanggal: String,
    val namaSiswa: String,
    val keluhan: String,
    val tindakLanjut: String,
    val hasil: String,
    val bidang: String,
    var isSynced: Boolean = false, // Menandai apakah data sudah terkirim
    val timestamp: Long = System.currentTimeMillis()
)
