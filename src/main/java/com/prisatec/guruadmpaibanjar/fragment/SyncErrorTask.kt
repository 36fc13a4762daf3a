/*
 * Hides the loading indicator, then reports a connection problem with the exception's message in a
 * long toast.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.widget.Toast

class SyncErrorTask(val fragment: AdministrasiFragment, val e: Exception) {
    fun execute() { fragment.dismissCustomLoading()
        Toast.makeText(fragment.requireContext(), "Koneksi Bermasalah: ${e.message}", Toast.LENGTH_LONG).show() }
}
