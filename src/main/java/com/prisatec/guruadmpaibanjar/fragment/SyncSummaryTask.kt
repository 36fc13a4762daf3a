/*
 * Hides the loading indicator, then shows the given name-to-count map in a sync results dialog.
 */
package com.prisatec.guruadmpaibanjar.fragment

class SyncSummaryTask(val fragment: AdministrasiFragment, val syncSummary: Map<String, Int>) {
    fun execute() { fragment.dismissCustomLoading()
        fragment.showSummaryDialog("Hasil Sinkronisasi Data", syncSummary) }
}
