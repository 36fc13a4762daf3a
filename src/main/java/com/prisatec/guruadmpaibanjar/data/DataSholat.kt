/*
 * Holds one day's prayer-time record that is both parsed from JSON and kept by Room as a cached
 * row. Gson fills its properties from differently named JSON keys through @SerializedName.
 */
package com.prisatec.guruadmpaibanjar.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room names the columns after the Kotlin properties, not the JSON keys. idLocal defaults to 0 so
 * autoGenerate assigns a fresh id on insert, and every other field may be null.
 */
@Entity(tableName = "jadwal_solat_cache")
data class DataSholat(
    @PrimaryKey(autoGenerate = true) val idLocal: Int = 0,
    @SerializedName("tanggal_masehi") val tanggal: String? = null,
    @SerializedName("bulan_masehi") val bulan: String? = null,
    @SerializedName("tahun_masehi") val tahun: String? = null,
    @SerializedName("tanggal_hijriyah") val tglHijriyah: String? = null,
    @SerializedName("bulan_hijriyah") val blnHijriyah: String? = null,
    @SerializedName("tahun_hijriyah") val thnHijriyah: String? = null,

    @SerializedName("imsyak") val imsak: String? = null,
    @SerializedName("subuh") val subuh: String? = null,
    @SerializedName("terbit") val terbit: String? = null,
    @SerializedName("dhuha") val duha: String? = null,
    @SerializedName("dhuhur") val dzuhur: String? = null,
    @SerializedName("ashar") val ashar: String? = null,
    @SerializedName("maghrib") val maghrib: String? = null,

    @SerializedName("isya") val isya: String? = null
)
