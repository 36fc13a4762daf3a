/*
 * Shows each Siswa's name and gender in item_siswa rows and wires the row's edit and delete
 * buttons to the caller's callbacks, each called with the bound Siswa.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.databinding.ItemSiswaBinding

class SiswaAdapter(
    private val listSiswa: List<Siswa>,
    private val onEdit: (Siswa) -> Unit,
    private val onDelete: (Siswa) -> Unit
) : RecyclerView.Adapter<SiswaAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSiswaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSiswaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listSiswa[position]
        holder.binding.tvNamaSiswa.text = item.namaSiswa
        // The tvNisn view carries the gender text here, prefixed with "Jenis Kelamin : ".
        holder.binding.tvNisn.text = "Jenis Kelamin : ${item.jk}"
        // Listeners are replaced on every bind so a recycled holder never sends an earlier row's
        // Siswa.
        holder.binding.btnEditSiswa.setOnClickListener { onEdit(item) }
        holder.binding.btnDeleteSiswa.setOnClickListener { onDelete(item) }
    }

    override fun getItemCount() = listSiswa.size
}
