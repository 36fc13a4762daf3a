/*
 * Pulls a teacher's records for nine modules from the server and stores them in the local Room
 * tables, one blocking Retrofit call per module, and counts the rows pulled per module into
 * pullSummary. Classes are fetched first because the student step loops over the returned class
 * list. Every entity built from server data gets true as its last constructor argument. When all
 * steps finish, the summary is shown on the main thread. Any exception stops the remaining steps
 * and shows an error instead.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.util.Log
import com.prisatec.guruadmpaibanjar.data.room.AbsenEntity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.AsesmenAwalEntity
import com.prisatec.guruadmpaibanjar.data.room.BkEntity
import com.prisatec.guruadmpaibanjar.data.room.InventarisEntity
import com.prisatec.guruadmpaibanjar.data.room.JadwalEntity
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.NilaiEntity
import com.prisatec.guruadmpaibanjar.data.room.NotulaEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tarik data seluruh modul dari server ke database lokal.
 * Membutuhkan koneksi internet.
 */
suspend fun tarikDataDariServer(
    nip: String,
    db: AppDatabase,
    pullSummary: MutableMap<String, Int>,
    fragment: AdministrasiFragment
) {
    // One try covers all nine steps, so a failure in, say, step 5 skips steps 5 to 9 and the
    // summary. Rows already inserted by steps 1 to 4 stay in the database.
    try {
        // 1. KELAS
        val resKelas = ApiConfig.adminService.getKelas(mapOf("action" to "get_kelas", "nip" to nip)).execute()
        // Retrofit gives a null body for an unsuccessful response, and a body without data also
        // counts as empty, so neither case throws. Both lead to no insert and no summary entry.
        val listKelasServer = resKelas.body()?.data ?: emptyList()
        if (listKelasServer.isNotEmpty()) {
            // The sixth argument is always true for pulled classes, whatever the server sent.
            val entities = listKelasServer.map { KelasEntity(it.idKelas, it.nipGuru, it.namaKelas, it.tahunAjaran, it.semester, true) }
            db.kelasDao().insertAll(entities)
            // A summary key is written only when its module returned rows, so modules with no data
            // are missing from the summary rather than shown as 0.
            pullSummary["Master Kelas"] = listKelasServer.size
        }

        // 2. SISWA (per kelas)
        var totalSiswa = 0
        // Sends one request per class returned in step 1. Three classes mean three calls, and an
        // empty class list means no student calls at all.
        for (kelas in listKelasServer) {
            val resSiswa = ApiConfig.adminService.getSiswa(mapOf("action" to "get_siswa", "id_kelas" to kelas.idKelas)).execute()
            val listSiswaServer = resSiswa.body()?.data ?: emptyList()
            if (listSiswaServer.isNotEmpty()) {
                // Each student's class id comes from the server row, not from the loop's kelas.
                val entities = listSiswaServer.map { SiswaEntity(it.idSiswa, it.idKelas, it.namaSiswa, it.jk, true) }
                db.siswaDao().insertAll(entities)
                totalSiswa += listSiswaServer.size
            }
        }
        // Holds the sum over all classes, e.g. 30 and 28 students give 58.
        if (totalSiswa > 0) pullSummary["Master Siswa"] = totalSiswa

        // 3. JADWAL PELAJARAN
        val resJadwal = ApiConfig.adminService.getJadwal(mapOf("action" to "get_jadwal", "nip" to nip, "hari" to "")).execute()
        val listJadwalServer = resJadwal.body()?.data ?: emptyList()
        if (listJadwalServer.isNotEmpty()) {
            val entities = listJadwalServer.map {
                // The nip argument is stored instead of a value from the server row. A jamKe that
                // is not an integer, such as "abc", is saved as 1.
                JadwalEntity(it.idJadwal, nip, it.idKelas, it.hari, it.jamKe.toIntOrNull() ?: 1, it.jamMulai, it.jamSelesai, true)
            }
            db.jadwalDao().insertAllJadwal(entities)
            pullSummary["Jadwal Pelajaran"] = listJadwalServer.size
        }

        // 4. NILAI (semua materi)
        val resNilai = ApiConfig.adminService.getAllNilai(mapOf("action" to "get_all_nilai", "nip" to nip)).execute()
        val listNilaiServer = resNilai.body()?.data ?: emptyList()
        if (listNilaiServer.isNotEmpty()) {
            val entities = listNilaiServer.map {
                // Unlike classes and students, nilai, notula, inventaris, bk and asesmen rows also
                // take the caller's nip.
                NilaiEntity(it.idNilai, nip, it.idKelas, it.idSiswa, it.materi, it.nilai, true)
            }
            db.nilaiDao().insertNilaiList(entities)
            pullSummary["Nilai Siswa (Lengkap)"] = listNilaiServer.size
        }

        // 5. NOTULA RAPAT
        val resNotula = ApiConfig.adminService.getAllNotula(mapOf("action" to "get_all_notula", "nip" to nip)).execute()
        val listNotulaServer = resNotula.body()?.data ?: emptyList()
        if (listNotulaServer.isNotEmpty()) {
            listNotulaServer.map {
                NotulaEntity(it.idNotula, nip, it.tanggal, it.waktu, it.tempat, it.agenda, it.isiNotula, true)
            }.forEach { db.notulaDao().insertNotula(it) }
            pullSummary["Notula Rapat"] = listNotulaServer.size
        }

        // 6. INVENTARIS
        val resInventaris = ApiConfig.adminService.getAllInventaris(mapOf("action" to "get_all_inventaris", "nip" to nip)).execute()
        val listInventarisServer = resInventaris.body()?.data ?: emptyList()
        if (listInventarisServer.isNotEmpty()) {
            listInventarisServer.map {
                InventarisEntity(it.idInventaris, nip, it.namaBarang, it.jumlah, it.kondisi, it.perolehan, it.tahun, true)
            }.forEach { db.inventarisDao().insertInventaris(it) }
            pullSummary["Buku Inventaris"] = listInventarisServer.size
        }

        // 7. BIMBINGAN KONSELING
        val resBk = ApiConfig.adminService.getAllBk(mapOf("action" to "get_all_bk", "nip" to nip)).execute()
        val listBkServer = resBk.body()?.data ?: emptyList()
        if (listBkServer.isNotEmpty()) {
            listBkServer.map {
                BkEntity(it.idBk, nip, it.idKelas, it.namaKelas, it.tanggal, it.namaSiswa,
                    it.keluhan, it.tindakLanjut, it.hasil, it.bidang, true)
            }.forEach { db.bkDao().insertBk(it) }
            pullSummary["Bimbingan Konseling"] = listBkServer.size
        }

        // 8. ABSENSI HARIAN
        val resAbsen = ApiConfig.adminService.getAllAbsen(mapOf("action" to "get_all_absen", "nip" to nip)).execute()
        // These three logs come before the null fallback, so a missing body is logged as null
        // rather than 0.
        Log.d("DEBUG_ABSEN", "Response Code: ${resAbsen.code()}")
        Log.d("DEBUG_ABSEN", "Response Status: ${resAbsen.body()?.status}")
        Log.d("DEBUG_ABSEN", "Total Data: ${resAbsen.body()?.data?.size}")
        val listAbsenServer = resAbsen.body()?.data ?: emptyList()
        if (listAbsenServer.isNotEmpty()) {
            listAbsenServer.map {
                // No nip is passed here, because AbsenEntity is built only from server fields.
                AbsenEntity(it.idAbsen, it.idJadwal, it.idKelas, it.idSiswa, it.tanggal, it.status, true)
            }.let { db.absenDao().insertAbsenList(it) }
            pullSummary["Presensi Siswa"] = listAbsenServer.size
        }

        // 9. ASESMEN AWAL TAHUN
        val resAsesmenAwal = ApiConfig.adminService.getAllAsesmenAwal(mapOf("action" to "get_all_asesmen_awal", "nip" to nip)).execute()
        val listAsesmenAwalServer = resAsesmenAwal.body()?.data ?: emptyList()
        if (listAsesmenAwalServer.isNotEmpty()) {
            listAsesmenAwalServer.map {
                AsesmenAwalEntity(it.idAsesmen, nip, it.idKelas, it.idSiswa, it.metodeBacaan,
                    it.jilidHalaman, it.isLancar, it.isDiniyah, it.namaDiniyah, true)
            }.let { db.asesmenAwalDao().insertAsesmenList(it) }
            pullSummary["Asesmen Awal"] = listAsesmenAwalServer.size
        }

        // The summary is shown on the main thread, since showPullSummary receives the fragment.
        withContext(Dispatchers.Main) { showPullSummary(fragment, pullSummary) }

    } catch (e: Exception) {
        // Any Exception, network or database, is reported here. Nothing is rethrown to the caller.
        withContext(Dispatchers.Main) { showPullError(fragment, e) }
    }
}
