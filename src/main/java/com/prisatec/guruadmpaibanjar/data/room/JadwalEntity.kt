/*
 * Schedule slot for one teacher, class, day and period, shared by Room's jadwal table and by Gson
 * through snake_case SerializedName keys; isSynced starts false.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "jadwal")
data class JadwalEntity(

    @PrimaryKey
    @SerializedName("id_jadwal")
    val idJadwal: String,

    @SerializedName("nip_guru")
    val nipGuru: String,

    @SerializedName("id_kelas")
    val idKelas: String,

    @SerializedName("hari")
    val hari: String,

    @SerializedName("jam_ke")
    val jamKe: Int,

    @SerializedName("jam_mulai")
    val jamMulai: String,

    @SerializedName("jam_selesai")
    val jamSelesai: String,

    var isSynced: Boolean = false
)
