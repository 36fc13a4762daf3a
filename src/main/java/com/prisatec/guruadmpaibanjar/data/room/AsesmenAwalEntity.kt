/*
 * Maps one student's initial reading assessment per teacher and class to a Room row, with a
 * push-sync flag.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * idAsesmen has no default, so callers must give a unique id. Inserting with an existing id
 * replaces that row.
 */
@Entity(tableName = "asesmen_awal_table")
data class AsesmenAwalEntity(
    @PrimaryKey val idAsesmen: String,
    val nipGuru: String,
    val idKelas: String,
    val idSiswa: String,
    val metodeBacaan: String,
    val jilidHalaman: String,
    val isLancar: String,
    val isDiniyah: String,
    val namaDiniyah: String,
    val isSynced: Boolean = false // Penanda sinkronisasi push
)
