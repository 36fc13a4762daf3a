package com.prisatec.guruadmpaibanjar.data.model

import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity

/**
 * nilaiInput and existingIdNilai are var, so edits change this instance in place.
 */
data class SiswaNilaiUI(
    val siswa: SiswaEntity,
    var nilaiInput: String = "",      // Tampung sementara inputan Guru
    var existingIdNilai: String? = null // Perlu dicatat idNilai jika sudah pernah input
)
