/*
 * Holds the "pembiasaan" list read from JSON; it is null when the key is missing.
 */
package com.prisatec.guruadmpaibanjar.data.model

import com.google.gson.annotations.SerializedName

data class DataPembiasaanContainer(
    @SerializedName("pembiasaan") val pembiasaan: List<PembiasaanModel>? = null
)
