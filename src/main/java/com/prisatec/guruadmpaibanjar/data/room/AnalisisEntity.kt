/*
 * Defines one Room row of the analisis_asesmen table: a student's assessment analysis tied to a
 * teacher, class and material. It holds three component scores, a final value, the raw answers as
 * text and a sync flag that starts false.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Queries must use the snake_case column names such as nilai_akhir, not the property names. A row
 * built without an id gets "ANL-" plus a random UUID, so each new analysis has its own key.
 */
@Entity(tableName = "analisis_asesmen")
data class AnalisisEntity(
    @PrimaryKey @ColumnInfo(name = "id_analisis") val idAnalisis: String = "ANL-" + UUID.randomUUID(),

    @ColumnInfo(name = "nip_guru") val nipGuru: String,
    @ColumnInfo(name = "id_kelas") val idKelas: String,
    @ColumnInfo(name = "id_siswa") val idSiswa: String,
    val materi: String,

    // Skor komponen
    @ColumnInfo(name = "skor_pg") val skorPg: Double,
    @ColumnInfo(name = "skor_jasing") val skorJasing: Double,
    @ColumnInfo(name = "skor_esai") val skorEsai: Double,

    // Nilai akhir
    @ColumnInfo(name = "nilai_akhir") val nilaiAkhir: Double,

    // Data mentah jawaban, disimpan sebagai String
    @ColumnInfo(name = "detail_jawaban") val detailJawaban: String,

    @ColumnInfo(name = "is_synced") val isSynced: Boolean = false
)
