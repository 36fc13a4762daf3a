/*
 * Binds each Kelas into an ItemKelasBinding row that shows namaKelas together with tahunAjaran and
 * semester. Edit, delete and row taps go to the three callbacks the caller supplies.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.data.Kelas
import com.prisatec.guruadmpaibanjar.databinding.ItemKelasBinding

class KelasAdapter(
    private val listKelas: List<Kelas>,
    private val onEditClick: (Kelas) -> Unit,
    private val onDeleteClick: (Kelas) -> Unit,
    private val onItemClick: (Kelas) -> Unit
) : RecyclerView.Adapter<KelasAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemKelasBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemKelasBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listKelas[position]
        holder.binding.tvNamaKelas.text = item.namaKelas
        // Joins tahunAjaran and semester with " • " in one TextView and shows both values exactly
        // as stored.
        holder.binding.tvTahunAjaran.text = "${item.tahunAjaran} • ${item.semester}"


        // Listeners are set on every bind so they capture the item at this position rather than
        // one left from an earlier bind of this holder.
        holder.binding.btnDelete.setOnClickListener {
            onDeleteClick(item)
        }

        holder.itemView.setOnClickListener {
            onItemClick(item)
        }

        holder.binding.btnEdit.setOnClickListener { onEditClick(item) }
        // A view keeps only the last listener set on it, so each row tap calls onItemClick once.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = listKelas.size
}
