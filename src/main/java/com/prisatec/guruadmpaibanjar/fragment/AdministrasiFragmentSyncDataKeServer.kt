/*
 * Pushes every locally stored record not yet marked as synced from the Room database to the admin
 * web service, then reports the result on the main thread. Twelve stages run in a fixed order. The
 * first three stages send one request per row. Stages four to twelve serialize rows into a JSON
 * string, either in groups or all at once. A row is marked as synced only after its request
 * returns HTTP success with body status "sukses", so anything that failed stays pending for the
 * next run. Per-category counts collect in the caller's syncSummary map, which drives either a
 * toast or a summary dialog.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Network calls use the blocking execute(), and UI work is wrapped in
 * withContext(Dispatchers.Main), so this is meant to run on a non-main dispatcher. syncSummary is
 * mutated in place and gains a key only for categories with at least one uploaded row. Entries
 * already in the map before the call are kept and counted in the final total.
 */
internal suspend fun AdministrasiFragment.syncDataKeServer(
    db: AppDatabase,
    nip: String,
    syncSummary: MutableMap<String, Int>
) {
    // A single try wraps all twelve stages, so an exception in any stage skips every later stage.
    // Rows marked as synced in earlier stages keep that mark, because each markAsSynced call has
    // already been written.
    try {
        // 1. SYNC KELAS
        val unsyncedKelas = db.kelasDao().getUnsyncedKelas()
        // Counts only rows the server confirmed, not rows attempted.
        var successKelas = 0
        for (k in unsyncedKelas) {
            // Sends one request per class row, built from the fields of that row.
            val res = ApiConfig.adminService.createKelas(
                mapOf(
                    "action" to "create_kelas", "id_kelas" to k.idKelas,
                    "nip" to nip, "nama_kelas" to k.namaKelas,
                    "tahun" to k.tahunAjaran, "semester" to k.semester
                )
            ).execute()
            // Both checks must pass. A non-2xx response, a null body (the safe call yields null,
            // which is not "sukses"), or any other status leaves the row unsynced.
            if (res.isSuccessful && res.body()?.status == "sukses") {
                db.kelasDao().markAsSynced(k.idKelas)
                successKelas++
            }
        }
        // With 4 pending classes and 3 confirmed, the map gets "Data Kelas" = 3. With 0 confirmed,
        // no key is added, so the category is left out of the dialog.
        if (successKelas > 0) syncSummary["Data Kelas"] = successKelas

        // 2. SYNC SISWA
        val unsyncedSiswa = db.siswaDao().getUnsyncedSiswa()
        var successSiswa = 0
        for (s in unsyncedSiswa) {
            val res = ApiConfig.adminService.createSiswa(
                mapOf(
                    "action" to "create_siswa", "id_siswa" to s.idSiswa,
                    "id_kelas" to s.idKelas, "nip" to nip,
                    "nama_siswa" to s.namaSiswa, "jk" to s.jk
                )
            ).execute()
            if (res.isSuccessful && res.body()?.status == "sukses") {
                db.siswaDao().markAsSynced(s.idSiswa)
                successSiswa++
            }
        }
        if (successSiswa > 0) syncSummary["Data Siswa"] = successSiswa

        // 3. SYNC JADWAL BARU
        val unsyncedJadwal = db.jadwalDao().getUnsyncedJadwal()
        var successJadwal = 0
        for (j in unsyncedJadwal) {
            // Each schedule row is sent on its own, and "mapel" is always the fixed value "PAI"
            // whatever the row holds.
            val res = ApiConfig.adminService.createJadwal(
                mapOf(
                    "action" to "create_jadwal",
                    "id_jadwal" to j.idJadwal,
                    "nip" to nip,
                    "id_kelas" to j.idKelas,
                    "hari" to j.hari,
                    "jam_ke" to j.jamKe,
                    "jam_mulai" to j.jamMulai,
                    "jam_selesai" to j.jamSelesai,
                    "mapel" to "PAI"
                )
            ).execute()
            if (res.isSuccessful && res.body()?.status == "sukses") {
                db.jadwalDao().markAsSynced(j.idJadwal)
                successJadwal++
            }
        }
        if (successJadwal > 0) syncSummary["Jadwal Pelajaran"] = successJadwal

        // 4. SYNC ABSENSI HARIAN (BATCHING)
        val unsyncedAbsen = db.absenDao().getUnsyncedAbsen()
        var successAbsen = 0
        if (unsyncedAbsen.isNotEmpty()) {
            // Attendance rows are batched per schedule and date, using a key built from idJadwal
            // and tanggal joined by an underscore. For example, eight rows for idJadwal 7 on one
            // tanggal become one request. Rows for idJadwal 7 on two different tanggal values
            // become two requests.
            val groupedAbsen = unsyncedAbsen.groupBy { "${it.idJadwal}_${it.tanggal}" }
            for ((_, groupList) in groupedAbsen) {
                // groupBy never creates an empty group, so first() cannot throw here. The
                // group-level fields id_jadwal, id_kelas and tanggal come from this first row
                // only.
                val first = groupList.first()
                val dataAbsenJsonArray = groupList.map { item ->
                    mapOf("id_absen" to item.idAbsen, "id_siswa" to item.idSiswa, "status" to item.status)
                }
                // The request sends pertemuan_ke as the constant "1" for every group. data_absen
                // is a JSON string embedded in the form map, not a nested object.
                val res = ApiConfig.adminService.saveAbsensiBatch(
                    mapOf(
                        "action" to "save_absensi_batch",
                        "id_jadwal" to first.idJadwal,
                        "id_kelas" to first.idKelas,
                        "nip" to nip,
                        "tanggal" to first.tanggal,
                        "pertemuan_ke" to "1",
                        "data_absen" to Gson().toJson(dataAbsenJsonArray)
                    )
                ).execute()
                // A batch succeeds or fails as a whole. With groups of 10, 10 and 5 where only the
                // second fails, 15 rows are marked as synced and successAbsen ends at 15.
                if (res.isSuccessful && res.body()?.status == "sukses") {
                    groupList.forEach { db.absenDao().markAsSynced(it.idAbsen) }
                    successAbsen += groupList.size
                }
            }
        }
        if (successAbsen > 0) syncSummary["Absensi Siswa"] = successAbsen

        // 5. SYNC NILAI EVALUASI / MATERI (BATCHING)
        val unsyncedNilai = db.nilaiDao().getUnsyncedNilai()
        var successNilai = 0
        if (unsyncedNilai.isNotEmpty()) {
            // Grades are grouped by idKelas and materi, so each class and material pair becomes
            // one save_nilai_batch request with kategori fixed to "Formatif".
            val groupedNilai = unsyncedNilai.groupBy { "${it.idKelas}_${it.materi}" }
            for ((_, groupList) in groupedNilai) {
                val first = groupList.first()
                // Each payload item carries only id_siswa and nilai. The local row is still marked
                // as synced by its idNilai once the batch is confirmed.
                val dataNilaiJsonArray = groupList.map { item ->
                    mapOf("id_siswa" to item.idSiswa, "nilai" to item.nilai)
                }
                val res = ApiConfig.adminService.saveNilaiBatch(
                    mapOf(
                        "action" to "save_nilai_batch",
                        "id_kelas" to first.idKelas,
                        "nip" to nip,
                        "kategori" to "Formatif",
                        "materi" to first.materi,
                        "data_nilai" to Gson().toJson(dataNilaiJsonArray)
                    )
                ).execute()
                if (res.isSuccessful && res.body()?.status == "sukses") {
                    groupList.forEach { db.nilaiDao().markAsSynced(it.idNilai) }
                    successNilai += groupList.size
                }
            }
        }
        if (successNilai > 0) syncSummary["Nilai Siswa"] = successNilai

        // 6. SYNC TINDAK LANJUT REMIDI (BATCHING)
        val unsyncedRemidi = db.remidiDao().getUnsyncedRemidi()
        var successRemidi = 0
        if (unsyncedRemidi.isNotEmpty()) {
            // Remedial follow-ups use the same idKelas and materi grouping as grades, one request
            // per pair. Here id_remidi is included per item.
            val groupedRemidi = unsyncedRemidi.groupBy { "${it.idKelas}_${it.materi}" }
            for ((_, groupList) in groupedRemidi) {
                val first = groupList.first()
                val dataRemidiJsonArray = groupList.map { item ->
                    mapOf("id_remidi" to item.idRemidi, "id_siswa" to item.idSiswa, "jenis" to item.jenis, "nilai_akhir" to item.nilaiAkhir)
                }
                val res = ApiConfig.adminService.saveRemidiBatch(
                    mapOf(
                        "action" to "save_remidi_batch",
                        "id_kelas" to first.idKelas,
                        "nip" to nip,
                        "materi" to first.materi,
                        "data_remidi" to Gson().toJson(dataRemidiJsonArray)
                    )
                ).execute()
                // As with the other batches, every row in the group is marked as synced, or none
                // is.
                if (res.isSuccessful && res.body()?.status == "sukses") {
                    groupList.forEach { db.remidiDao().markAsSynced(it.idRemidi) }
                    successRemidi += groupList.size
                }
            }
        }
        if (successRemidi > 0) syncSummary["Tindak Lanjut (Remidial)"] = successRemidi

        // 7. SYNC AGENDA HARIAN (BATCHING)
        val unsyncedAgenda = db.agendaDao().getUnsyncedAgenda(nip)
        var successAgenda = 0
        if (unsyncedAgenda.isNotEmpty()) {
            val dataAgendaJsonArray = unsyncedAgenda.map { item ->
                mapOf(
                    "id_agenda" to item.idAgenda, "id_kelas" to item.idKelas, "materi" to item.materi,
                    "pelajaran_ke" to item.pelajaranKe, "jumlah_hadir" to item.jumlahHadir,
                    "sakit" to item.sakit, "izin" to item.izin, "alpa" to item.alpa,
                    "asesmen" to item.asesmen, "tanggal" to item.tanggal, "timestamp" to item.timestamp
                )
            }
            val res = ApiConfig.adminService.saveAgendaBatch(
                mapOf(
                    "action" to "save_agenda_batch",
                    "nip" to nip,
                    "data_agenda" to Gson().toJson(dataAgendaJsonArray)
                )
            ).execute()
            // A single failure here leaves every agenda row pending, since the whole list is one
            // batch.
            if (res.isSuccessful && res.body()?.status == "sukses") {
                unsyncedAgenda.forEach { db.agendaDao().markAsSynced(it.idAgenda) }
                successAgenda += unsyncedAgenda.size
            }
        }
        if (successAgenda > 0) syncSummary["Agenda Harian"] = successAgenda

        // 8. SYNC ANALISIS ASESMEN (BATCHING)
        val unsyncedAnalisis = db.analisisDao().getUnsyncedAnalisis(nip)
        var successAnalisis = 0
        if (unsyncedAnalisis.isNotEmpty()) {
            // Assessment analyses are grouped by idKelas and materi. Per-item scores and
            // detail_jawaban are sent, while id_kelas and materi come from the group's first row.
            val groupedAnalisis = unsyncedAnalisis.groupBy { "${it.idKelas}_${it.materi}" }
            for ((_, groupList) in groupedAnalisis) {
                val first = groupList.first()
                val dataAnalisisJsonArray = groupList.map { item ->
                    mapOf(
                        "id_siswa" to item.idSiswa, "skor_pg" to item.skorPg, "skor_jasing" to item.skorJasing,
                        "skor_esai" to item.skorEsai, "nilai_akhir" to item.nilaiAkhir, "detail_jawaban" to item.detailJawaban
                    )
                }
                val res = ApiConfig.adminService.saveAnalisisBatch(
                    mapOf(
                        "action" to "save_analisis_batch",
                        "nip" to nip,
                        "id_kelas" to first.idKelas,
                        "materi" to first.materi,
                        "data_analisis" to Gson().toJson(dataAnalisisJsonArray)
                    )
                ).execute()
                if (res.isSuccessful && res.body()?.status == "sukses") {
                    // Rows are marked by idAnalisis, although the payload items do not include
                    // that id.
                    groupList.forEach { db.analisisDao().markAsSynced(it.idAnalisis) }
                    successAnalisis += groupList.size
                }
            }
        }
        if (successAnalisis > 0) syncSummary["Analisis Asesmen"] = successAnalisis

        // 9. SYNC NOTULA RAPAT (BATCHING)
        val unsyncedNotula = db.notulaDao().getUnsyncedNotula()
        var successNotula = 0
        if (unsyncedNotula.isNotEmpty()) {
            val dataNotulaJsonArray = unsyncedNotula.map { item ->
                mapOf(
                    "id_notula" to item.idNotula, "tanggal" to item.tanggal, "waktu" to item.waktu,
                    "tempat" to item.tempat, "agenda" to item.agenda, "isi_notula" to item.isiNotula
                )
            }
            val res = ApiConfig.adminService.saveNotulaBatch(
                mapOf(
                    "action" to "save_notula_batch",
                    "nip" to nip,
                    "data_notula" to Gson().toJson(dataNotulaJsonArray)
                )
            ).execute()
            if (res.isSuccessful && res.body()?.status == "sukses") {
                unsyncedNotula.forEach { db.notulaDao().markAsSynced(it.idNotula) }
                successNotula += unsyncedNotula.size
            }
        }
        if (successNotula > 0) syncSummary["Notula Rapat"] = successNotula

        // 10. SYNC BUKU INVENTARIS (BATCHING)
        val unsyncedInventaris = db.inventarisDao().getUnsyncedInventaris()
        var successInventaris = 0
        if (unsyncedInventaris.isNotEmpty()) {
            val dataInventarisJsonArray = unsyncedInventaris.map { item ->
                mapOf(
                    "id_inventaris" to item.idInventaris, "nama_barang" to item.namaBarang,
                    "jumlah" to item.jumlah, "kondisi" to item.kondisi, "perolehan" to item.perolehan, "tahun" to item.tahun
                )
            }
            val res = ApiConfig.adminService.saveInventarisBatch(
                mapOf(
                    "action" to "save_inventaris_batch",
                    "nip" to nip,
                    "data_inventaris" to Gson().toJson(dataInventarisJsonArray)
                )
            ).execute()
            if (res.isSuccessful && res.body()?.status == "sukses") {
                unsyncedInventaris.forEach { db.inventarisDao().markAsSynced(it.idInventaris) }
                successInventaris += unsyncedInventaris.size
            }
        }
        if (successInventaris > 0) syncSummary["Buku Inventaris"] = successInventaris

        // 11. SYNC CATATAN BIMBINGAN KONSELING (BATCHING)
        val unsyncedBk = db.bkDao().getUnsyncedBk()
        var successBk = 0
        if (unsyncedBk.isNotEmpty()) {
            val dataBkJsonArray = unsyncedBk.map { item ->
                mapOf(
                    "id_bk" to item.idBk, "id_kelas" to item.idKelas, "nama_kelas" to item.namaKelas,
                    "tanggal" to item.tanggal, "nama_siswa" to item.namaSiswa, "bidang" to item.bidang,
                    "keluhan" to item.keluhan, "tindak_lanjut" to item.tindakLanjut, "hasil" to item.hasil
                )
            }
            val res = ApiConfig.adminService.saveBkBatch(
                mapOf(
                    "action" to "save_bk_batch",
                    "nip" to nip,
                    "data_bk" to Gson().toJson(dataBkJsonArray)
                )
            ).execute()
            if (res.isSuccessful && res.body()?.status == "sukses") {
                unsyncedBk.forEach { db.bkDao().markAsSynced(it.idBk) }
                successBk += unsyncedBk.size
            }
        }
        if (successBk > 0) syncSummary["Bimbingan Konseling"] = successBk

        // 12. SYNC ASESMEN AWAL (BATCHING)
        val unsyncedAsesmen = db.asesmenAwalDao().getUnsyncedAsesmen(nip)
        var successAsesmen = 0
        if (unsyncedAsesmen.isNotEmpty()) {
            val dataAsesmenJsonArray = unsyncedAsesmen.map { item ->
                mapOf(
                    "id_asesmen" to item.idAsesmen,
                    "id_kelas" to item.idKelas,
                    "id_siswa" to item.idSiswa,
                    "metode_bacaan" to item.metodeBacaan,
                    "jilid_halaman" to item.jilidHalaman,
                    "is_lancar" to item.isLancar,
                    "is_diniyah" to item.isDiniyah,
                    "nama_diniyah" to item.namaDiniyah
                )
            }
            val res = ApiConfig.adminService.saveAsesmenAwalBatch(
                mapOf(
                    "action" to "save_asesmen_awal_batch",
                    "nip" to nip,
                    "data_asesmen" to Gson().toJson(dataAsesmenJsonArray)
                )
            ).execute()
            if (res.isSuccessful && res.body()?.status == "sukses") {
                unsyncedAsesmen.forEach { db.asesmenAwalDao().markAsSynced(it.idAsesmen) }
                successAsesmen += unsyncedAsesmen.size
            }
        }
        if (successAsesmen > 0) syncSummary["Asesmen Awal"] = successAsesmen

        // Both outcome paths reset the same two views. view is nullable because the fragment's
        // view may already be gone when the network work finishes, so the safe calls skip the
        // update.
        withContext(Dispatchers.Main) {
            view?.findViewById<TextView>(R.id.tvAdmMainForm)?.text = "↑ Menu Utama"
            view?.findViewById<View>(R.id.bottomAdmContainer)?.visibility = View.GONE

            // The total sums the counts from every stage plus any entries the caller already
            // placed in the map. A total of 0 means nothing was confirmed in any category.
            val totalUploaded = syncSummary.values.sum()
            if (totalUploaded == 0) {
                Toast.makeText(requireContext(), "Tidak ada perubahan baru data yang perlu disinkronkan!", Toast.LENGTH_SHORT).show()
            } else {
                val summaryText = StringBuilder("Ringkasan Data Terpengaruh:\n\n")
                // The dialog prints one line per category key present, so categories with no
                // confirmed rows never appear.
                syncSummary.forEach { (category, count) ->
                    summaryText.append("📁 $category: $count data\n")
                }
                // The confirmation text is shown whenever the total is positive, even if some rows
                // or batches in this run were rejected and remain pending.
                summaryText.append("\nTotal baris data diirim: $totalUploaded data.\n\n✅ Status Sinkronisasi berhasil dikonfirmasi Web!")

                AlertDialog.Builder(requireContext())
                    .setTitle("E-Administrasi Sync Server Data")
                    .setMessage(summaryText.toString())
                    .setPositiveButton("Selesai") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }

    } catch (e: Exception) {
        // Catches any exception, including those from DAO calls or Gson as well as network errors.
        // The same connection message is shown in every case, and categories already counted in
        // syncSummary are not reported.
        withContext(Dispatchers.Main) {
            view?.findViewById<TextView>(R.id.tvAdmMainForm)?.text = "↑ Menu Utama"
            view?.findViewById<View>(R.id.bottomAdmContainer)?.visibility = View.GONE
            Toast.makeText(requireContext(), "Koneksi terhenti: Mohon batasi sinkronisasi saat tersedia sinyal internet stabil", Toast.LENGTH_SHORT).show()
        }
    }
}
