/*
 * Draws one row per JadwalSlotUI in a day's time grid in one of three looks: a break row, a filled
 * slot, or an empty slot that shows an add layout. onBindViewHolder picks the look first from
 * isIstirahat and then from whether jadwalEntity is null. Only non-break rows get a listener that
 * passes the slot to onClick. Each branch rewrites the views it uses because holders are recycled
 * between looks.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.JadwalSlotUI

class JadwalSlotAdapter(
    private val listSlot: List<JadwalSlotUI>,
    private val onClick: (JadwalSlotUI) -> Unit
) : RecyclerView.Adapter<JadwalSlotAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvJamKe: TextView = view.findViewById(R.id.tvJamKe)
        val tvWaktu: TextView = view.findViewById(R.id.tvWaktu)
        val tvNamaKelas: TextView = view.findViewById(R.id.tvNamaKelas)
        val layoutTambah: LinearLayout = view.findViewById(R.id.layoutTambah)
        val containerIsi: FrameLayout = view.findViewById(R.id.containerIsi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_jadwal_slot, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = listSlot[position]

        if (slot.isIstirahat) {
            holder.tvJamKe.text = "-"
            holder.tvWaktu.text = "${slot.waktuMulai} - ${slot.waktuSelesai}"
            holder.tvNamaKelas.text = slot.namaIstirahat
            holder.tvNamaKelas.visibility = View.VISIBLE
            holder.tvNamaKelas.setTextColor(Color.parseColor("#DC3545"))
            holder.layoutTambah.visibility = View.GONE
            holder.containerIsi.setBackgroundColor(Color.parseColor("#FFEBEE"))
            // Clearing the listener and clickability matters because this holder may earlier have
            // shown a normal slot, whose listener would otherwise still fire with that old slot.
            holder.containerIsi.setOnClickListener(null)
            holder.containerIsi.isClickable = false
        } else {
            holder.tvJamKe.text = "JP ${slot.jamKe}"
            holder.tvWaktu.text = "${slot.waktuMulai} - ${slot.waktuSelesai}"
            holder.tvNamaKelas.setTextColor(Color.parseColor("#212121"))
            // Turns clickability back on, since a break row may have turned it off on this
            // recycled holder. The text color is reset for the same reason.
            holder.containerIsi.isClickable = true

            // A non-null jadwalEntity marks the slot as filled. For example, jamKe 2 with an
            // entity shows "JP 2" and the class name, and with null it shows only the add layout.
            if (slot.jadwalEntity != null) {
                // Falls back to a fixed label when namaKelasDisplay is null.
                holder.tvNamaKelas.text = slot.namaKelasDisplay ?: "Kelas Tidak Ditemukan"
                holder.tvNamaKelas.visibility = View.VISIBLE
                holder.layoutTambah.visibility = View.GONE
                holder.containerIsi.setBackgroundColor(Color.parseColor("#F1F8E9"))
            } else {
                holder.tvNamaKelas.visibility = View.GONE
                holder.layoutTambah.visibility = View.VISIBLE
                holder.containerIsi.setBackgroundColor(Color.WHITE)
            }

            // Filled and empty slots both report taps, so onClick must tell them apart by checking
            // jadwalEntity.
            holder.containerIsi.setOnClickListener { onClick(slot) }
        }
    }

    override fun getItemCount(): Int = listSlot.size
}
