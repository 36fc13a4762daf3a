/*
 * Hides the loading indicator, then shows the given name-to-count map in a data pull summary
 * dialog.
 */
package com.prisatec.guruadmpaibanjar.fragment

class PullSummaryTask(val fragment: AdministrasiFragment, val pullSummary: Map<String, Int>) {
    fun execute() {
        fragment.dismissCustomLoading()
        fragment.showSummaryDialog("Hasil Tarik Data", pullSummary)

    }
}
