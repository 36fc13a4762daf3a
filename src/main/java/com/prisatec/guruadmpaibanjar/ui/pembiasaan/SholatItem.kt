/*
 * Holds one student's five daily prayer flags, each false until set.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

data class SholatItem(
    val idSiswa: String,
    val namaSiswa: String,
    var subuh: Boolean = false,
    var dzuhur: Boolean = false,
    var ashar: Boolean = false,
    var maghrib: Boolean = false,
    var isya: Boolean = false
)
