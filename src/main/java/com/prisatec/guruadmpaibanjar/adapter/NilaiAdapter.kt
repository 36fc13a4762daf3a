/*
 * Shows one row per SiswaNilaiUI with the student's name and an editable score, copying the
 * field's text into the item's nilaiInput on every change. The adapter changes the list items in
 * place, so the caller reads the typed scores back from listNilai, not from the views. Each holder
 * keeps the one watcher it attached, so the next bind can detach it before the field is refilled.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.data.model.SiswaNilaiUI
import com.prisatec.guruadmpaibanjar.databinding.ItemNilaiSiswaBinding

class NilaiAdapter(
    val listNilai: List<SiswaNilaiUI>
) : RecyclerView.Adapter<NilaiAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemNilaiSiswaBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only this exact instance can be removed from the EditText later, so it is stored on the
         * holder.
         */
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNilaiSiswaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listNilai[position]
        holder.binding.apply {
            tvNamaSiswa.text = item.siswa.namaSiswa
            // The old watcher is removed first so that filling in this row's score does not write
            // into the row the holder showed before.
            holder.watcher?.let { etNilai.removeTextChangedListener(it) }
            // Runs while no watcher is attached, so restoring the stored score does not write it
            // straight back into the item.
            etNilai.setText(item.nilaiInput)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as "", so nilaiInput never becomes null through
                    // this path.
                    item.nilaiInput = s?.toString() ?: ""
                }
            }
            etNilai.addTextChangedListener(watcher)
            holder.watcher = watcher
        }
    }

    override fun getItemCount() = listNilai.size
}
