/*
 * Shows students in item_siswa rows for picking one: the name and gender are filled in, edit and
 * delete are hidden, and tapping the whole card sends that Siswa to onItemClick.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.databinding.ItemSiswaBinding

class SiswaPilihAdapter(
    private val listSiswa: List<Siswa>,
    private val onItemClick: (Siswa) -> Unit
) : RecyclerView.Adapter<SiswaPilihAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSiswaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSiswaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listSiswa[position]
        holder.binding.tvNamaSiswa.text = item.namaSiswa
        holder.binding.tvNisn.text = "Jenis Kelamin : ${item.jk}"

        // Sembunyikan ikon edit dan hapus karena ini mode pemilihan siswa
        holder.binding.btnEditSiswa.visibility = View.GONE
        // Visibility is reset on every bind so a holder never shows these buttons.
        holder.binding.btnDeleteSiswa.visibility = View.GONE

        // Klik pada item card akan mengirim data siswa yang dipilih
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    /**
     * Row count is the size of the list given at construction.
     */
    override fun getItemCount() = listSiswa.size
}
