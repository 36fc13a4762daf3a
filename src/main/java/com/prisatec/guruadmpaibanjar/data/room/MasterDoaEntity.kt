/*
 * Prayer master row stored in master_doa and mapped to JSON through SerializedName; @Keep holds
 * the class and its members through code shrinking, which Gson reflection relies on.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "master_doa")
@Keep
data class MasterDoaEntity(
    @PrimaryKey
    @SerializedName("id_doa")
    val idDoa: String,
    @SerializedName("nip_guru")
    val nipGuru: String,

    @SerializedName("nama_doa")
    val namaDoa: String,

    @SerializedName("kategori_kelas")
    val kategoriKelas: String,

    @SerializedName("jenis")
    val jenis: String,
    var isSynced: Boolean = false
)
