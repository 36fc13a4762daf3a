/*
 * Class row used both as the kelas table in Room and as a Gson shape, with snake_case JSON keys
 * mapped through SerializedName.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "kelas")
data class KelasEntity(
    @PrimaryKey
    @SerializedName("id_kelas")
    val idKelas: String,

    @SerializedName("nip_guru")
    val nipGuru: String,

    @SerializedName("nama_kelas")
    val namaKelas: String,

    @SerializedName("tahun_ajaran")
    val tahunAjaran: String,

    @SerializedName("semester")
    val semester: String,

    var isSynced: Boolean = false
)
