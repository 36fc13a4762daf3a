/*
 * Builds the Administrasi tab on top of CustomLoadingFragment and uses its loading and summary
 * dialogs. onViewCreated creates the SessionManager first, because every later step reads it, then
 * wires the menu and the two sync buttons, and finally runs the account gate, which shows exactly
 * one of three panels. Linking a Google account goes through an activity-result launcher and a
 * link_google request, and a successful link reruns the gate. Grid taps either open a screen, ask
 * for a class first, or ask for an address and send a generation request. The sync buttons run
 * their jobs on the IO dispatcher under the shared loading dialog.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.AdministrasiAdapter
import com.prisatec.guruadmpaibanjar.data.LoginResponse
import com.prisatec.guruadmpaibanjar.data.MenuAdmin
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.DialogAlamatSekolahBinding
import com.prisatec.guruadmpaibanjar.databinding.FragmentAdministrasiBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.AnalisisKelasActivity
import com.prisatec.guruadmpaibanjar.ui.AsesmenAwalActivity
import com.prisatec.guruadmpaibanjar.ui.AtpActivity
import com.prisatec.guruadmpaibanjar.ui.BankSoalActivity
import com.prisatec.guruadmpaibanjar.ui.BimbinganKonselingActivity
import com.prisatec.guruadmpaibanjar.ui.InputAgendaHarianActivity
import com.prisatec.guruadmpaibanjar.ui.InventarisActivity
import com.prisatec.guruadmpaibanjar.ui.JadwalActivity
import com.prisatec.guruadmpaibanjar.ui.KalenderPendidikanActivity
import com.prisatec.guruadmpaibanjar.ui.KelasActivity
import com.prisatec.guruadmpaibanjar.ui.KktpActivity
import com.prisatec.guruadmpaibanjar.ui.NotulaRapatActivity
import com.prisatec.guruadmpaibanjar.ui.ProsemActivity
import com.prisatec.guruadmpaibanjar.ui.RekapDaftarHadirActivity
import com.prisatec.guruadmpaibanjar.ui.RekapNilaiActivity
import com.prisatec.guruadmpaibanjar.ui.RekapRemidiActivity
import com.prisatec.guruadmpaibanjar.ui.RppActivity
import com.prisatec.guruadmpaibanjar.ui.SiswaAllActivity
import com.prisatec.guruadmpaibanjar.ui.SupervisiActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The download job's two endings (TarikDataDariServer.kt), on the main thread. */
fun showPullSummary(fragment: AdministrasiFragment, pullSummary: Map<String, Int>) = PullSummaryTask(fragment, pullSummary).execute()

/**
 * Each function builds its task from the fragment and the outcome and executes it at once. The
 * fragment is passed in because the download job runs outside this class.
 */
fun showPullError(fragment: AdministrasiFragment, e: Exception) = PullErrorTask(fragment, e).execute()

/**
 * The Administrasi tab: behind the account gate (active, then a linked Google account), the
 * class, student and initial-assessment cards, a grid of every administration screen, and the
 * upload to and download from the school's server.
 */
class AdministrasiFragment : CustomLoadingFragment() {

    // Non-null only between onCreateView and onDestroyView. Reading binding outside that window
    // throws NullPointerException.
    private var _binding: FragmentAdministrasiBinding? = null
    private val binding get() = _binding!!

    // Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var session: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        _binding = FragmentAdministrasiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        setupMenu()
        binding.btnSyncUp.setOnClickListener { kirimKeServer() }
        binding.btnSyncDown.setOnClickListener { tarikDariServer() }
        // Runs after the listeners are set, so whichever panel it reveals is already wired.
        checkStatusAndSetupUI()
    }

    /** Inactive: only layoutInactive. Active without a Google e-mail: the link card. Else the menu. */
    private fun checkStatusAndSetupUI() {
        val status = session.getStatusAktif()
        // Only three values lock the tab: "0", or "Tidak" or "false" in any letter case. "TIDAK"
        // is locked, while "1" or any other text counts as active.
        val inactive = status == "0" || status.equals("Tidak", true) || status.equals("false", true)
        val linked = session.isGoogleLinked()
        // The three conditions exclude each other and cover every case, so exactly one of
        // layoutInactive, cardLinkGoogle and layoutFiturTerkunci is visible.
        binding.layoutInactive.visibility = if (inactive) View.VISIBLE else View.GONE
        binding.cardLinkGoogle.visibility = if (!inactive && !linked) View.VISIBLE else View.GONE
        binding.layoutFiturTerkunci.visibility = if (!inactive && linked) View.VISIBLE else View.GONE
        // The sign-in client is built only while the link card shows. It requests the e-mail
        // because tautkanAkunKeServer needs it.
        if (!inactive && !linked) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            val client = GoogleSignIn.getClient(requireActivity(), gso)
            binding.btnGoogleLinkAdmin.setOnClickListener { launcherGoogleLogin.launch(client.signInIntent) }
        }
    }

    // Registered as a property initializer, so it exists before the fragment starts, as
    // registerForActivityResult requires. A cancelled sign-in comes back with another result code
    // and is ignored without a message.
    private val launcherGoogleLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // getResult rethrows a failed sign-in as ApiException, which the catch below
                // handles.
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                // An account without an e-mail stops here without any message.
                account.email?.let { tautkanAkunKeServer(it) }
            } catch (e: ApiException) {
                Toast.makeText(requireContext(), "Gagal login Google", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The same link_google request as the Pembiasaan and Profil tabs. */
    private fun tautkanAkunKeServer(googleEmail: String) {
        // Without a stored NIP, nothing is sent and no message is shown.
        val nipGuru = session.getNip() ?: return
        val params = hashMapOf("action" to "link_google", "nip" to nipGuru, "email_google" to googleEmail)
        ApiConfig.getApiService().linkAccount(params).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // Both an HTTP success and a body status of "sukses" are required. Any other
                // answer, including a missing body, leaves the account unlinked and shows no
                // message.
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    session.saveGoogleEmail(googleEmail)
                    Toast.makeText(requireContext(), "Berhasil ditautkan!", Toast.LENGTH_SHORT).show()
                    // The gate is rerun after the e-mail is saved, so the panels can change
                    // without leaving the tab.
                    checkStatusAndSetupUI()
                }
            }
            // Only transport failures land here. A server that answers with an error status goes
            // to onResponse instead.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Toast.makeText(requireContext(), "Gagal koneksi", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Wires the three fixed cards, then fills the grid from a map of menu item to target screen. A
    // null target marks the one item that is handled without opening a screen.
    private fun setupMenu() {
        binding.cardMenuKelas.setOnClickListener { buka(KelasActivity::class.java) }
        binding.cardMenuSiswa.setOnClickListener { buka(SiswaAllActivity::class.java) }
        binding.cardAsesmenAwal.setOnClickListener { buka(AsesmenAwalActivity::class.java) }

        // Each screen that nothing else starts; Agenda Harian asks for the class first, Lembar
        // Pengesahan is no screen but a generated file.
        val menu = listOf(
            MenuAdmin(1, "Jadwal Pelajaran", R.drawable.ic_jadwal) to JadwalActivity::class.java,
            MenuAdmin(2, "Daftar Hadir", R.drawable.ic_presensi) to RekapDaftarHadirActivity::class.java,
            MenuAdmin(3, "Agenda Harian", R.drawable.ic_agenda) to InputAgendaHarianActivity::class.java,
            MenuAdmin(4, "Nilai", R.drawable.ic_nilai) to RekapNilaiActivity::class.java,
            MenuAdmin(5, "Remidial", R.drawable.ic_remedial) to RekapRemidiActivity::class.java,
            MenuAdmin(6, "Analisis Asesmen", R.drawable.ic_analisis) to AnalisisKelasActivity::class.java,
            MenuAdmin(7, "Bimbingan Konseling", R.drawable.ic_bimbingan) to BimbinganKonselingActivity::class.java,
            MenuAdmin(8, "Notula Rapat", R.drawable.ic_notula) to NotulaRapatActivity::class.java,
            MenuAdmin(9, "Buku Inventaris", R.drawable.ic_inventaris) to InventarisActivity::class.java,
            MenuAdmin(10, "Supervisi", R.drawable.ic_supervisi) to SupervisiActivity::class.java,
            MenuAdmin(11, "Kalender Pendidikan", R.drawable.ic_kaldik) to KalenderPendidikanActivity::class.java,
            MenuAdmin(12, "Program Semester", R.drawable.ic_prosem) to ProsemActivity::class.java,
            MenuAdmin(13, "ATP", R.drawable.ic_atp) to AtpActivity::class.java,
            MenuAdmin(14, "RPM / Modul Ajar", R.drawable.ic_rpp) to RppActivity::class.java,
            MenuAdmin(15, "KKTP", R.drawable.ic_kktp) to KktpActivity::class.java,
            MenuAdmin(16, "Bank Soal", R.drawable.ic_soal) to BankSoalActivity::class.java,
            MenuAdmin(17, "Lembar Pengesahan", R.drawable.ic_pengesahan) to null
        ).toMap()
        // With three columns, the 17 items fill five full rows and leave two in a sixth. toMap
        // keeps the listed order, so the items appear as numbered.
        binding.rvAdministrasi.layoutManager = GridLayoutManager(requireContext(), 3)
        // The adapter gets the map's keys, so the item it hands back on a tap is looked up in the
        // same map to find its target.
        binding.rvAdministrasi.adapter = AdministrasiAdapter(menu.keys.toList()) { item ->
            val target = menu[item]
            // The null check comes first, and the agenda screen is caught before the generic
            // start, so it never opens without its class extras.
            when {
                target == null -> mintaAlamatSekolah()
                target == InputAgendaHarianActivity::class.java -> pilihKelasAgenda()
                else -> buka(target)
            }
        }
    }

    // Starts the target with no extras, which is why the agenda screen is routed elsewhere.
    private fun buka(target: Class<*>) = startActivity(Intent(requireContext(), target))

    /** InputAgendaHarianActivity needs ID_KELAS and NAMA_KELAS: one of the teacher's classes. */
    private fun pilihKelasAgenda() {
        // A missing NIP is queried as an empty string rather than stopping here.
        val nip = session.getNip() ?: ""
        val db = AppDatabase.getDatabase(requireContext())
        // The Room query runs on the IO dispatcher, and the toast and dialog are shown after
        // switching to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val kelas = db.kelasDao().getAllKelas(nip)
            withContext(Dispatchers.Main) {
                if (kelas.isEmpty()) {
                    Toast.makeText(requireContext(), "Belum ada data kelas", Toast.LENGTH_SHORT).show()
                    return@withContext
                }
                // The names and the chosen index follow the list's order, so position i supplies
                // kelas[i]'s id and name as the extras.
                AlertDialog.Builder(requireContext())
                    .setTitle("Pilih Kelas")
                    .setItems(kelas.map { it.namaKelas }.toTypedArray()) { _, i ->
                        startActivity(Intent(requireContext(), InputAgendaHarianActivity::class.java)
                            .putExtra("ID_KELAS", kelas[i].idKelas)
                            .putExtra("NAMA_KELAS", kelas[i].namaKelas))
                    }
                    .show()
            }
        }
    }

    /** Asks the school's address, then has the generator make the sheet (LembarPengesahanCallback). */
    private fun mintaAlamatSekolah() {
        // Inflated with no parent, because the dialog provides the container.
        val dialogBinding = DialogAlamatSekolahBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        dialogBinding.btnBatalAlamat.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnSimpanAlamat.setOnClickListener {
            val alamat = dialogBinding.etAlamatSekolah.text.toString().trim()
            // The text is trimmed first, so an address of only spaces is rejected too. The dialog
            // stays open and shows the field error.
            if (alamat.isEmpty()) {
                dialogBinding.etAlamatSekolah.error = "Alamat sekolah wajib diisi"
                return@setOnClickListener
            }
            // Closed before the loading dialog appears, so the two never stack.
            dialog.dismiss()
            showCustomLoading("Menyusun Lembar Pengesahan...")
            // Missing session values are sent as empty strings rather than stopping the request.
            val params = hashMapOf(
                "action" to "generate_lembar_pengesahan",
                "nip" to (session.getNip() ?: ""),
                "nama" to (session.getNama() ?: ""),
                "sekolah" to (session.getSekolah() ?: ""),
                "kepsek" to (session.getKepsek() ?: ""),
                "nip_kepsek" to (session.getNipKepsek() ?: ""),
                "alamat_sekolah" to alamat,
                "email_user" to (session.getGoogleEmail() ?: "")
            )
            // Sent through the generator service rather than the main API. The callback is handed
            // this fragment, and the loading shown above is left open here.
            ApiConfig.getGeneratorService().generateDokumen(params).enqueue(LembarPengesahanCallback(this))
        }
        dialog.show()
    }

    /** Upload: syncDataKeServer shows its own result; the loading closes after it. */
    private fun kirimKeServer() {
        val nip = session.getNip()
        // Both a null and an empty NIP are refused before any loading is shown, so the dialog
        // never opens without a job to close it.
        if (nip.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "NIP Guru tidak ditemukan", Toast.LENGTH_SHORT).show()
            return
        }
        val db = AppDatabase.getDatabase(requireContext())
        showCustomLoading("Sinkronisasi Data...")
        CoroutineScope(Dispatchers.IO).launch {
            // A fresh empty map is passed on every run, so nothing from an earlier sync is carried
            // into it.
            syncDataKeServer(db, nip, mutableMapOf())
            // Dismissing touches views, so the job switches back to Main after the upload returns.
            withContext(Dispatchers.Main) { dismissCustomLoading() }
        }
    }

    /** Download: tarikDataDariServer ends in showPullSummary or showPullError, which close the loading. */
    private fun tarikDariServer() {
        val nip = session.getNip()
        if (nip.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "NIP Guru tidak ditemukan", Toast.LENGTH_SHORT).show()
            return
        }
        val db = AppDatabase.getDatabase(requireContext())
        showCustomLoading("Tarik Data...")
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike the upload, nothing after this call closes the loading.
            tarikDataDariServer(nip, db, mutableMapOf(), this@AdministrasiFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, whose CustomLoadingFragment version also closes any open loading
        // dialog.
        _binding = null
    }
}
