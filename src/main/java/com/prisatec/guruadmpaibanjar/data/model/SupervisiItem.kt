/*
 * Checklist row whose isAda flag and skor text change in place.
 */
package com.prisatec.guruadmpaibanjar.data.model

data class SupervisiItem(
    val id: Int,
    val nama: String,
    var isAda: Boolean = false,
    var skor: String = ""
)
