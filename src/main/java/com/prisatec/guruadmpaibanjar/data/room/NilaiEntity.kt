/*
 * Holds one local score row keyed by id_nilai, which NilaiDao filters by id_kelas and materi and
 * uploads while is_synced is false.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the Boolean is_synced as an integer, which is why the DAO queries compare it with 0
 * and 1.
 */
@Entity(tableName = "nilai_lokal")
data class NilaiEntity(
    @PrimaryKey @ColumnInfo(name = "id_nilai") val idNilai: String,
    @ColumnInfo(name = "nip_guru") val nipGuru: String,
    @ColumnInfo(name = "id_kelas") val idKelas: String,
    @ColumnInfo(name = "id_siswa") val idSiswa: String,
    @ColumnInfo(name = "materi") val materi: String,
    @ColumnInfo(name = "nilai") val nilai: Int,
    @ColumnInfo(name = "is_synced") var isSynced: Boolean = false // 0: baru/edit, 1: sudah sinkron
)
