/*
 * Hides the loading indicator, then shows the exception's message in a long toast as a failed data
 * pull.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.widget.Toast

class PullErrorTask(val fragment: AdministrasiFragment, val e: Exception) {
    fun execute() {
        fragment.dismissCustomLoading()
        Toast.makeText(fragment.requireContext(), "Gagal Tarik Data: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
