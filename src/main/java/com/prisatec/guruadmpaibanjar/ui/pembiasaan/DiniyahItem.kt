/*
 * Holds one student's id and name, plus a status that can change.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

/**
 * Only status is mutable, and it starts empty when omitted.
 */
data class DiniyahItem(
    val idSiswa: String,
    val namaSiswa: String,
    var status: String = "",
)
