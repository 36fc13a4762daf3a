/*
 * Shows JadwalHomeUI entries as cards with class, period and times, and marks each card by whether
 * absen has been recorded. A tap on the card is handed to onClick. Views are looked up once per
 * ViewHolder, so binding only sets text, colors and the listener.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.JadwalHomeUI

class JadwalHomeAdapter(
    private val listJadwal: List<JadwalHomeUI>,
    private val onClick: (JadwalHomeUI) -> Unit
) : RecyclerView.Adapter<JadwalHomeAdapter.ViewHolder>() {

    /**
     * Caches the row's views so rebinding a recycled row needs no new lookups. Each id must exist
     * in item_jadwal_home, or assigning the missing view to a non-null field throws.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvKelas: TextView = view.findViewById(R.id.tv_kelas)
        val tvJamKe: TextView = view.findViewById(R.id.tv_jam_ke)
        val tvJamMulai: TextView = view.findViewById(R.id.tv_jam_mulai)
        val tvJamSelesai: TextView = view.findViewById(R.id.tv_jam_selesai)
        val tvStatus: TextView = view.findViewById(R.id.tv_status)
        val cardContainer: CardView = view.findViewById(R.id.card_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_jadwal_home, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listJadwal[position]

        holder.tvKelas.text = item.namaKelas
        // jamKeDisplay is shown as given, so a value "2" becomes "Jam ke-2".
        holder.tvJamKe.text = "Jam ke-${item.jamKeDisplay}"
        holder.tvJamMulai.text = item.jamMulai
        holder.tvJamSelesai.text = item.jamSelesai

        // Both branches set visibility, text, text color and card background because a recycled
        // holder keeps whatever the previous item left on it. Leaving any of these out of one
        // branch would carry the other state into the new row.
        if (item.sudahAbsen) {
            holder.tvStatus.visibility = View.VISIBLE
            holder.tvStatus.text = "✓ Sudah Absen"
            holder.tvStatus.setTextColor(Color.parseColor("#198754"))
            holder.cardContainer.setCardBackgroundColor(Color.parseColor("#F1F8E9"))
        } else {
            holder.tvStatus.visibility = View.VISIBLE
            holder.tvStatus.text = "Belum Absen"
            holder.tvStatus.setTextColor(Color.parseColor("#DC3545"))
            holder.cardContainer.setCardBackgroundColor(Color.WHITE)
        }

        // The listener is set again on each bind, so it captures the item now shown and not one
        // from an earlier bind.
        holder.cardContainer.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = listJadwal.size
}
