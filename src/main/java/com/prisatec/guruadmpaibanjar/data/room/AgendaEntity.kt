/*
 * One agenda_mengajar row recording a class session's material, attendance counts and assessment,
 * plus a sync flag.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * idAgenda defaults to a random UUID, so each new instance gets a fresh key unless one is passed.
 */
@Entity(tableName = "agenda_mengajar")
data class AgendaEntity(
    @PrimaryKey val idAgenda: String = UUID.randomUUID().toString(),
    val nipGuru: String,
    val idKelas: String,
    val materi: String,
    val pelajaranKe: String,
    val jumlahHadir: Int,
    val sakit: Int,
    val izin: Int,
    val alpa: Int,
    val asesmen: String,
    val tanggal: String,
    val timestamp: String,
    val isSynced: Boolean = false
)
