/*
 * Holds one attendance status per student; isSynced starts false, so the row counts as unsent
 * until markAsSynced sets it.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "absen")
data class AbsenEntity(
    @PrimaryKey val idAbsen: String,
    val idJadwal: String,
    val idKelas: String,
    val idSiswa: String,
    val tanggal: String,
    val status: String,
    var isSynced: Boolean = false // Penanda pengiriman ke server
)
