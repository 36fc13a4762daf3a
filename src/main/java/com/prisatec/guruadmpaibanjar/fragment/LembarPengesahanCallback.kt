package com.prisatec.guruadmpaibanjar.fragment

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.prisatec.guruadmpaibanjar.data.model.GenerateResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Callback untuk Lembar Pengesahan
class LembarPengesahanCallback(
    private val fragment: AdministrasiFragment
) : Callback<GenerateResponse> {

    /**
     * Loading is dismissed first, on both success and failure paths; nothing more is shown once the
     * fragment is detached.
     */
    override fun onResponse(call: Call<GenerateResponse>, response: Response<GenerateResponse>) {
        fragment.dismissCustomLoading()
        // A fragment that the user has left has no context to show anything in.
        if (!fragment.isAdded) return
        // Only an HTTP success whose body status is exactly "sukses" counts; any other status
        // shows the failure toast.
        if (response.isSuccessful && response.body()?.status == "sukses") {
            val fileUrl = response.body()?.file_url
            // A success without file_url ends silently: loading closes, nothing opens, no toast.
            if (!fileUrl.isNullOrEmpty()) {
                Toast.makeText(fragment.requireContext(), "Membuka Lembar Pengesahan...", Toast.LENGTH_SHORT).show()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                fragment.startActivity(browserIntent)
            }
        } else {
            Toast.makeText(fragment.requireContext(), "Gagal menyusun lembar pengesahan.", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
        fragment.dismissCustomLoading()
        if (!fragment.isAdded) return
        Toast.makeText(fragment.requireContext(), "Koneksi terputus.", Toast.LENGTH_SHORT).show()
    }
}
