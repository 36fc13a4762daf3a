/*
 * Student record that serves as a Room row in table siswa and as a Gson-mapped object with
 * snake_case JSON keys.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A repeated idSiswa replaces the stored row under the DAO's REPLACE inserts.
 */
@Entity(tableName = "siswa")
data class SiswaEntity(
    @PrimaryKey
    @SerializedName("id_siswa")
    val idSiswa: String,

    @SerializedName("id_kelas")
    val idKelas: String,

    @SerializedName("nama_siswa")
    val namaSiswa: String,


    @SerializedName("jk")
    val jk: String,

    var isSynced: Boolean = false
)
