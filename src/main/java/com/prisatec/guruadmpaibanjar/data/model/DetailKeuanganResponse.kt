/*
 * Carries a status string and a nullable list of RiwayatKeuangan records.
 */
package com.prisatec.guruadmpaibanjar.data.model

data class DetailKeuanganResponse(
    val status: String,
    val data: List<RiwayatKeuangan>?
)
