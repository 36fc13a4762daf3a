/*
 * Renders a flat list of SiswaListItem in which header entries show a class title and the
 * remaining entries show student rows. The view type comes from isHeader. onCreateViewHolder uses
 * it to pick a header layout or an item_siswa binding, and onBindViewHolder dispatches on the
 * holder class. Student rows are read-only, so the edit and delete buttons are hidden.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.databinding.ItemSiswaBinding

class SiswaAllAdapter(private val items: List<SiswaListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Header entries map to TYPE_HEADER and all others to TYPE_ITEM; onCreateViewHolder receives
     * this value to choose the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_kelas, parent, false)
            HeaderViewHolder(view)
        } else {
            val binding = ItemSiswaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HeaderViewHolder) {
            // A header with judulKelas "7A" shows "Data 7A"; a header built without a title shows
            // "Data " since judulKelas defaults to empty.
            holder.tvHeader.text = "Data ${item.judulKelas}"
        } else if (holder is ItemViewHolder) {
            // Every non-header entry must carry a Siswa; a null siswa throws NullPointerException
            // here.
            val siswa = item.siswa!!
            holder.binding.tvNamaSiswa.text = siswa.namaSiswa
            holder.binding.tvNisn.text = "Jenis Kelamin : ${siswa.jk}"

            // Sembunyikan tombol aksi karena ini hanya halaman daftar list
            holder.binding.btnEditSiswa.visibility = View.GONE
            holder.binding.btnDeleteSiswa.visibility = View.GONE
        }
    }

    override fun getItemCount() = items.size

    /**
     * The header TextView is looked up once per holder, not on every bind.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvHeader: TextView = view.findViewById(R.id.tv_header_kelas)
    }

    inner class ItemViewHolder(val binding: ItemSiswaBinding) : RecyclerView.ViewHolder(binding.root)
}
