/*
 * Room table terakhir_dibaca storing a saved surat and ayat reading position.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 1, so rows built without an id all share one key.
 */
@Entity(tableName = "terakhir_dibaca")
data class TerakhirDibacaEntity(
    @PrimaryKey val id: Int = 1,
    val nomorSurat: Int,
    val namaSurat: String,
    val nomorAyat: Int
)
