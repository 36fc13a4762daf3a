/*
 * Room row for one inventory item, keyed by idInventaris, whose isSynced flag starts false for new
 * rows.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inventaris_table")
data class InventarisEntity(
    @PrimaryKey
    val idInventaris: String,
    val nipGuru: String,
    val namaBarang: String,
    val jumlah: Int,
    val kondisi: String,
    val perolehan: String,
    val tahun: String,
    var isSynced: Boolean = false
)
