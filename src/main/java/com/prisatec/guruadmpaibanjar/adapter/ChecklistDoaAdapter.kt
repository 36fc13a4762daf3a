/*
 * Shows each MasterDoaEntity as a checkbox labelled with namaDoa and checked from its isSynced
 * flag, and reports user toggles to onCheckChanged. The adapter keeps no state of its own, and the
 * caller decides what a toggle changes.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.MasterDoaEntity

class ChecklistDoaAdapter(
    private val items: List<MasterDoaEntity>,
    private val onCheckChanged: (MasterDoaEntity, Boolean) -> Unit
) : RecyclerView.Adapter<ChecklistDoaAdapter.VH>() {

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val cbDoa: CheckBox = view.findViewById(R.id.cb_doa_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_checklist_doa, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.cbDoa.text = item.namaDoa

        // Hapus listener lama sebelum status centang diatur
        holder.cbDoa.setOnCheckedChangeListener(null)
        // Without the removal above, this assignment would report the recycled row's old item to
        // onCheckChanged.
        holder.cbDoa.isChecked = item.isSynced

        // The item is not updated here, so a rebind shows isSynced as the caller left it.
        holder.cbDoa.setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged(item, isChecked)
        }
    }

    override fun getItemCount() = items.size
}
