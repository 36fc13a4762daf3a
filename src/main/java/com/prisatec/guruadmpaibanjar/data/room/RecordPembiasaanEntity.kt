/*
 * Holds one record row. Each @SerializedName repeats the @ColumnInfo name, so Gson JSON and the
 * Room column share the same snake_case keys.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "record_pembiasaan_lokal")
data class RecordPembiasaanEntity(
    @PrimaryKey
    @SerializedName("id_record")
    @ColumnInfo(name = "id_record")
    val idRecord: String,

    @SerializedName("nip_guru")
    @ColumnInfo(name = "nip_guru")
    val nipGuru: String,

    @SerializedName("id_kelas")
    @ColumnInfo(name = "id_kelas")
    val idKelas: String,

    @SerializedName("id_siswa")
    @ColumnInfo(name = "id_siswa")
    val idSiswa: String,

    @SerializedName("tanggal")
    @ColumnInfo(name = "tanggal")
    val tanggal: String,

    @SerializedName("id_menu")
    @ColumnInfo(name = "id_menu")
    val idMenu: Int,

    @SerializedName("detail_nilai")
    @ColumnInfo(name = "detail_nilai")
    val detailNilai: String,

    // true = udah sinkron, false = baru/edit
    @ColumnInfo(name = "is_synced")
    var isSynced: Boolean = false
)
