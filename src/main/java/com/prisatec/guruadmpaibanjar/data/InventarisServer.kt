/*
 * One inventory row that Gson maps from snake_case JSON keys; jumlah must parse as an integer, and
 * every other field stays a string.
 */
package com.prisatec.guruadmpaibanjar.data

import com.google.gson.annotations.SerializedName

data class InventarisServer(
    @SerializedName("id_inventaris") val idInventaris: String,
    @SerializedName("nama_barang") val namaBarang: String,
    @SerializedName("jumlah") val jumlah: Int,
    @SerializedName("kondisi") val kondisi: String,
    @SerializedName("perolehan") val perolehan: String,
    @SerializedName("tahun") val tahun: String
)
