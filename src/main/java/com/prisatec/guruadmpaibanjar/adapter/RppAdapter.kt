/*
 * Binds a list of RppData to item_rpp rows, showing the document title and a "Kelas" label. It
 * turns the single btnCetak button into either a download action or a create action. The choice
 * depends on the item's print status and whether it has a file URL. The tap goes to the caller
 * together with a Boolean flag, and the caller decides what to do.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.RppData
import com.prisatec.guruadmpaibanjar.databinding.ItemRppBinding

/**
 * onItemClick receives true only when the row was shown in its download state, so the flag always
 * matches what the button displayed.
 */
class RppAdapter(
    private val listRpp: List<RppData>,
    private val onItemClick: (RppData, Boolean) -> Unit // Parameter kedua: Boolean (isLangsungUnduh atau tidak)
) : RecyclerView.Adapter<RppAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemRppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listRpp[position]

        holder.binding.tvJudulDokumen.text = item.dokumen
        holder.binding.tvKelas.text = "Kelas ${item.kelas}"

        // Logika untuk mengubah tampilan tombol berdasarkan status cetak dan ketersediaan file
        if (item.isPrinted && !item.fileUrl.isNullOrEmpty()) {
            // isPrinted alone is not enough: a printed item whose fileUrl is null or empty falls
            // into the create branch.
            holder.binding.btnCetak.text = "Unduh PDF"
            holder.binding.btnCetak.setIconResource(R.drawable.ic_check_circle)
            holder.binding.btnCetak.setTextColor(Color.parseColor("#198754"))
            holder.binding.btnCetak.setIconTint(ColorStateList.valueOf(Color.parseColor("#198754")))

            holder.binding.btnCetak.setOnClickListener {
                onItemClick(item, true) // Sudah ada file
            }
        } else {
            // Both branches set text, icon, text color, tint and listener, because recycled
            // holders would otherwise keep the previous row's button state.
            holder.binding.btnCetak.text = "Buat"
            holder.binding.btnCetak.setIconResource(R.drawable.ic_print)
            holder.binding.btnCetak.setTextColor(Color.parseColor("#0D6EFD"))
            holder.binding.btnCetak.setIconTint(ColorStateList.valueOf(Color.parseColor("#0D6EFD")))

            holder.binding.btnCetak.setOnClickListener {
                onItemClick(item, false) // Belum ada file
            }
        }
    }

    /**
     * Row count follows the list passed in; the adapter never changes that list itself.
     */
    override fun getItemCount() = listRpp.size
}
