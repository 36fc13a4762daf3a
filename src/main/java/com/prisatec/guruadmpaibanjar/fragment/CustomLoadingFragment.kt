/*
 * Keeps one loading dialog per fragment instance, built on the first showCustomLoading call and
 * reused afterwards, plus a coroutine that rotates quotes inside it. Each show starts a fresh
 * rotation job. Only dismissCustomLoading, or the view's destruction, cancels that job and hides
 * the dialog, so every show needs a matching dismiss. showSummaryDialog does not depend on the
 * loading state and builds a new dialog on each call. All three touch views, so they must run on
 * the main thread.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.prisatec.guruadmpaibanjar.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The loading dialog (Lottie and rotating Mahfudzot) and the summary dialog that the Pembiasaan and
 * Administrasi tabs share around their sync up and sync down jobs.
 */
open class CustomLoadingFragment : Fragment() {

    /**
     * Null until the first show. It is never reset afterwards, so later calls reuse the same
     * dialog and the same three TextViews.
     */
    private var customLoadingDialog: AlertDialog? = null
    private lateinit var tvLoadingTitle: TextView
    private lateinit var tvMahfudzotArab: TextView
    private lateinit var tvMahfudzotArti: TextView
    /**
     * At most one rotation runs at a time, because each show cancels the previous job before
     * starting another.
     */
    private var mahfudzotJob: Job? = null

    // --- FUNGSI LOADING ANIMATION ---
    /**
     * Menampilkan dialog loading transparan kustom
     * disertai kutipan Mahfudzot yang berganti secara berkala.
     */
    protected fun showCustomLoading(title: String) {
        // The dialog and its three TextViews are built once and reused. Only the title
        // changes between calls.
        if (customLoadingDialog == null) {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_loading_mahfudzot, null)
            tvLoadingTitle = view.findViewById(R.id.tv_loading_title)
            tvMahfudzotArab = view.findViewById(R.id.tv_mahfudzot_arab)
            tvMahfudzotArti = view.findViewById(R.id.tv_mahfudzot_arti)

            val builder = AlertDialog.Builder(requireContext())
            builder.setView(view)
            // Back press and outside taps cannot close it. Only dismissCustomLoading does.
            builder.setCancelable(false)
            customLoadingDialog = builder.create()
            // A transparent window leaves only the layout's own background visible.
            customLoadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        tvLoadingTitle.text = title
        // Calling show on an already visible dialog keeps it up, so a second call only changes the
        // title and restarts the quotes.
        customLoadingDialog?.show()

        // Looping 4 Mahfudzot Ngaji
        mahfudzotJob?.cancel()
        // Runs on Main because it writes TextViews. It is not tied to the fragment's lifecycle, so
        // only cancel stops it.
        mahfudzotJob = CoroutineScope(Dispatchers.Main).launch {
            // Ambil acak berdasarkan daftar arab & artinya
            val stokMahfudzot = listMahfudzot.shuffled().take(4)
            var i = 0

            // isActive becomes false on cancel, and delay also throws CancellationException, so
            // the loop ends within one tick of a dismiss.
            while (isActive) {
                // Cycles through the picked quotes. With 4 picked, i = 5 shows index 1,
                // and a full cycle takes 12 seconds.
                val stok = stokMahfudzot[i % stokMahfudzot.size]
                tvMahfudzotArab.text = stok.first
                tvMahfudzotArti.text = "\"${stok.second}\""
                i++

                delay(3000) // Ganti kata tiap 3 detik
            }
        }
    }

    /**
     * Menutup dialog custom loading dan membatalkan Job looping Mahfudzot.
     */
    fun dismissCustomLoading() {
        // Stops the quote loop so it does not keep updating views of a hidden dialog.
        mahfudzotJob?.cancel()
        // Both calls do nothing when no dialog or job exists yet, so this may run before any show.
        customLoadingDialog?.dismiss()
    }

    /** A request still running when the view goes answers to no one: its loading ends with the view. */
    override fun onDestroyView() {
        // Called before super, so the loop stops while the views it writes still exist.
        dismissCustomLoading()
        super.onDestroyView()
    }

    /**
     * The first text of each pair goes to tvMahfudzotArab and the second, wrapped in quotes, to
     * tvMahfudzotArti. The list must not be empty: take(4) would yield nothing, and the index
     * modulo size would divide by zero.
     */
    private val listMahfudzot = listOf(
        Pair("\u0645\u064e\u0646\u0652 \u062c\u064e\u062f\u064e\u0651 \u0648\u064e\u062c\u064e\u062f\u064e", "Barang siapa bersungguh-sungguh, maka dia akan mendapatkan kesuksesan."),
        Pair("\u0645\u064e\u0646\u0652 \u0635\u064e\u0628\u064e\u0631\u064e \u0638\u064e\u0641\u0650\u0631\u064e", "Barang siapa bersabar, maka dia akan beruntung."),
        Pair("\u0627\u0644\u0652\u0648\u064e\u0642\u0652\u062a\u064f \u0623\u064e\u062b\u0652\u0645\u064e\u0646\u064f \u0645\u0650\u0646\u064e \u0627\u0644\u0630\u064e\u0651\u0647\u064e\u0628\u0650", "Waktu itu lebih mahal daripada emas."),
        Pair("\u0627\u0644\u0639\u0650\u0644\u0652\u0645\u064f \u0628\u0650\u0644\u064e\u0627 \u0639\u064e\u0645\u064e\u0644\u064d \u0643\u0627\u0644\u0634\u064e\u0651\u062c\u064e\u0631\u0650 \u0628\u0650\u0644\u064e\u0627 \u062b\u064e\u0645\u064e\u0631\u064d", "Ilmu tanpa amal ibarat pohon tanpa buah."),
        Pair("\u062e\u064e\u064a\u0652\u0631\u064f \u062c\u064e\u0644\u0650\u064a\u0652\u0633\u064d \u0641\u0650\u064a \u0627\u0644\u0632\u064e\u0651\u0645\u064e\u0627\u0646\u0650 \u0643\u0650\u062a\u064e\u0627\u0628\u064c", "Sebaik-baik teman duduk pada setiap waktu adalah buku."),
        Pair("\u0645\u064e\u0646\u0652 \u0633\u064e\u0627\u0631\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u062f\u064e\u0651\u0631\u0652\u0628\u0650 \u0648\u064e\u0635\u064e\u0644\u064e", "Barang siapa berjalan pada jalannya, maka dia akan sampai."),
        Pair("\u0622\u0641\u064e\u0629\u064f \u0627\u0644\u0652\u0639\u0650\u0644\u0652\u0645\u0650 \u0627\u0644\u0646\u0650\u0651\u0633\u0652\u064a\u064e\u0627\u0646\u064f", "Bencananya ilmu adalah lupa.")
    )

    // --- TAMPILKAN DIALOG RINGKASAN ---
    /**
     * Menampilkan ringkasan hasil operasi (Sinkronisasi Up / Tarik Down)
     * beserta jumlah entitas yang diproses dalam bentuk AlertDialog.
     */
    fun showSummaryDialog(title: String, summaryMap: Map<String, Int>) {
        // requireContext means this must be called while the fragment is attached.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)

        var pesan = ""
        var total = 0

        // An empty map, or one whose counts are all zero, gets the "no new data" message.
        if (summaryMap.isEmpty() || summaryMap.values.sum() == 0) {
            pesan = "Tidak ada data baru yang diproses.\nSemua data sudah tersinkronisasi."
        } else {
            // Negative counts are skipped as well. {A: 3, B: -3} sums to zero, so it gets the
            // no-data message instead.
            for ((key, value) in summaryMap) {
                // Zero counts are left out of both the lines and the total. {"Catatan
                // Pembiasaan": 12} gives one line and "Total Data Diproses: 12".
                if (value > 0) {
                    // Every line ends with a newline, so the total appears one blank line below
                    // the last entry.
                    pesan += "- $key : $value data\n"
                    total += value
                }
            }
            pesan += "\nTotal Data Diproses: $total"
        }

        builder.setMessage(pesan)
        // A null listener just closes the dialog.
        builder.setPositiveButton("Tutup", null)
        // show builds and shows a new dialog on each call. Nothing is kept, so repeated summaries
        // stack.
        builder.show()
    }
}
