/*
 * Describes one numbered time slot in a schedule, with its start and end times.
 */
package com.prisatec.guruadmpaibanjar.data.model

import com.prisatec.guruadmpaibanjar.data.room.JadwalEntity

/**
 * jadwalEntity and namaKelasDisplay are var and default to null, so they can be assigned after
 * creation; break slots set isIstirahat and namaIstirahat instead.
 */
data class JadwalSlotUI(
    val jamKe: Int,
    val waktuMulai: String,
    val waktuSelesai: String,
    var jadwalEntity: JadwalEntity? = null,
    var namaKelasDisplay: String? = null,
    val isIstirahat: Boolean = false,
    val namaIstirahat: String = ""
)
