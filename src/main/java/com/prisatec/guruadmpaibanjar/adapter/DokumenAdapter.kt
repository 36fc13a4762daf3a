/*
 * Lists documents by title and class, each with one button that either opens an existing file or
 * starts making one. The mode is chosen per row from isPrinted and fileUrl. The Boolean passed to
 * onItemClick tells the caller which mode was tapped: true for open, false for create.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.DokumenData
import com.prisatec.guruadmpaibanjar.databinding.ItemDokumenBinding

class DokumenAdapter(
    private val listDokumen: List<DokumenData>,
    private val onItemClick: (DokumenData, Boolean) -> Unit
) : RecyclerView.Adapter<DokumenAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDokumenBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDokumenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listDokumen[position]

        holder.binding.apply {
            tvJudulDokumen.text = item.dokumen
            // Shows kelas with a prefix, so kelas 7 becomes "Kelas 7".
            tvKelas.text = "Kelas ${item.kelas}"

            // LOGIKA MENGUBAH TOMBOL
            // Jika isPrinted == true DAN fileUrl tidak kosong -> Tampilkan "Buka" (Warna Hijau)
            if (item.isPrinted && !item.fileUrl.isNullOrEmpty()) {
                // Both conditions are needed, so isPrinted true with a null or empty fileUrl still
                // falls to the create branch.
                btnCetak.text = "Buka"
                btnCetak.setIconResource(R.drawable.ic_check_circle) // Ganti ikon
                btnCetak.setTextColor(Color.parseColor("#198754"))
                btnCetak.iconTint = ColorStateList.valueOf(Color.parseColor("#198754"))
                btnCetak.setOnClickListener {
                    onItemClick(item, true)
                }
            } else {
                // Each branch sets text, icon, text color, tint and listener, so a recycled button
                // never keeps the other mode's look or callback.
                btnCetak.text = "Buat"
                btnCetak.setIconResource(R.drawable.ic_print) // Ikon default
                btnCetak.setTextColor(Color.parseColor("#0D6EFD")) // Warna Biru
                btnCetak.iconTint = ColorStateList.valueOf(Color.parseColor("#0D6EFD"))
                btnCetak.setOnClickListener {
                    onItemClick(item, false)
                }
            }
        }
    }

    override fun getItemCount() = listDokumen.size
}
