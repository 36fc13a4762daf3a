/*
 * Room row in surat_table describing one surat, keyed by its nomor, with Arabic and Latin names.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "surat_table")
data class SuratEntity(
    @PrimaryKey val nomor: Int,
    val namaArab: String,
    val namaLatin: String,
    val arti: String,
    val jumlahAyat: Int,
    val tempatTurun: String
)
