/*
 * Binds each Jadwal from a fixed list into an ItemJadwalBinding row and sends row taps back to the
 * caller through three callbacks. RecyclerView calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it for a position. getItemCount reads the same list, so the list must
 * not change size unless the adapter is told.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.data.Jadwal
import com.prisatec.guruadmpaibanjar.databinding.ItemJadwalBinding

class JadwalAdapter(
    private val listJadwal: List<Jadwal>,
    private val onEdit: (Jadwal) -> Unit,
    private val onDelete: (Jadwal) -> Unit,
    private val onClick: ((Jadwal) -> Unit)? = null
) : RecyclerView.Adapter<JadwalAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemJadwalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemJadwalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listJadwal[position]

        // Builds the header from the uppercased hari and jamKe, so hari "senin" with jamKe 3 shows
        // "SENIN • JAM KE-3".
        holder.binding.tvHari.text = "${item.hari.uppercase()} • JAM KE-${item.jamKe}"

        holder.binding.tvKelas.text = "Kelas ${item.namaKelas}"

        holder.binding.tvJamMulai.text = item.jamMulai
        holder.binding.tvJamSelesai.text = item.jamSelesai

        holder.binding.btnEdit.setOnClickListener { onEdit(item) }
        holder.binding.btnDelete.setOnClickListener { onDelete(item) }
        // A row tap does nothing when onClick was left null.
        holder.itemView.setOnClickListener { onClick?.invoke(item) }
    }


    override fun getItemCount(): Int = listJadwal.size
}
