/*
 * Holds one note row keyed by id_notula, which NotulaDao filters by nip_guru, sorts by timestamp
 * and uploads while is_synced is false.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notula_lokal")
data class NotulaEntity(
    @PrimaryKey @ColumnInfo(name = "id_notula") val idNotula: String, // Wajib Primary Key
    @ColumnInfo(name = "nip_guru") val nipGuru: String,
    val tanggal: String,
    val waktu: String,
    val tempat: String,
    val agenda: String,
    val isiNotula: String,
    @ColumnInfo(name = "is_synced") var isSynced: Boolean = false, // Untuk sinkronisasi sederhana
    val timestamp: Long = System.currentTimeMillis() // Untuk sorting data terbaru
)
