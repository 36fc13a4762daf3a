/*
 * Status string with nullable message and nullable KeuanganData payload.
 */
package com.prisatec.guruadmpaibanjar.data.model

data class KeuanganResponse(
    val status: String,
    val message: String?,
    val data: KeuanganData?
)
