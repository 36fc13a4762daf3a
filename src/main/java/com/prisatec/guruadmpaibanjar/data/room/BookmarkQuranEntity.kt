package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

// ENTITAS TABEL BOOKMARK QURAN
@Entity(tableName = "bookmark_quran")
data class BookmarkQuranEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val nomorSurat: Int,
    val namaSurat: String,
    val nomorAyat: Int,
    val teksArab: String,
    val teksIndonesia: String
)
