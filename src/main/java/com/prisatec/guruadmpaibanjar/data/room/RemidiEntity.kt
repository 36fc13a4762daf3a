/*
 * Room row in remidi_table holding one student's nilaiAkhir for a class, materi and jenis.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isSynced defaults to false, so new rows start unsynced.
 */
@Entity(tableName = "remidi_table")
data class RemidiEntity(
    @PrimaryKey val idRemidi: String,
    val nipGuru: String,
    val idKelas: String,
    val idSiswa: String,
    val materi: String,
    val jenis: String,
    val nilaiAkhir: Int,

    // Status sinkronisasi
    var isSynced: Boolean = false
)
