/*
 * Pairs a student id and name with seven mutable Boolean flags, all false by default, which
 * callers toggle in place.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

data class SholatSunatItem(
    val idSiswa: String,
    val namaSiswa: String,
    var dhuha: Boolean = false,
    var rwSubuh: Boolean = false,
    var rwDzuhur: Boolean = false,
    var rwAshar: Boolean = false,
    var rwMaghrib: Boolean = false,
    var rwIsya: Boolean = false,
    var tahajud: Boolean = false
)
