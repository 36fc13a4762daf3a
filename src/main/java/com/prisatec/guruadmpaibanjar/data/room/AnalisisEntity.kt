package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each instance built without an explicit id gets a fresh "ANL-" plus random UUID key, and copy()
 * keeps the existing key.
 */
@Entity(tableName = "hasil_analisis")
data class AnalisisEntity(
    @PrimaryKey val idAnalisis: String = "ANL-" + UUID.randomUUID(),

    val nipGuru: String,
    val idKelas: String,
    val idSiswa: String,
    val materi: String,

    // Skor komponen
    val skorPg: Double,
    val skorJasing: Double,
    val skorEsai: Double,

    // Nilai akhir
    val nilaiAkhir: Double,

    // Data mentah jawaban, disimpan sebagai String
    val detailJawaban: String,

    val isSynced: Boolean = false
)
