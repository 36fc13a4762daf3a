/*
 * Binds Surat rows showing the number in Arabic-Indic digits, the Latin and Arabic names, and the
 * meaning with the verse count. Tapping a row starts DetailSuratActivity directly from the item
 * view's context, passing the number and Latin name as extras. No callback reaches the caller.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.DetailSuratActivity
import com.prisatec.guruadmpaibanjar.data.Surat
import com.prisatec.guruadmpaibanjar.databinding.ItemSuratBinding

class SuratAdapter(
    private val listSurat: List<Surat>
) : RecyclerView.Adapter<SuratAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSuratBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Menggunakan binding dari layout item_surat.xml
        val binding = ItemSuratBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val surat = listSurat[position]

        // 1. Menampilkan Nomor Surat dengan format angka Arab (sesuai ID pada TextView XML)
        holder.binding.tvNomorSurat.text = getArabicNumber(surat.nomor)

        // 2. Menampilkan Nama Latin dan Nama Arab
        holder.binding.tvNamaLatin.text = surat.namaLatin
        holder.binding.tvNamaArab.text = surat.nama

        // 3. Menampilkan Arti dan Jumlah Ayat secara dinamis (sesuai ID pada TextView XML)
        val artiAyat = "${surat.arti} • ${surat.jumlahAyat} Ayat"
        // For a surat with jumlahAyat 7 the text ends "• 7 Ayat", after the arti string.
        holder.binding.tvArtiAyat.text = artiAyat

        holder.itemView.setOnClickListener {
            val intent = Intent(
                holder.itemView.context,
                DetailSuratActivity::class.java
            ).apply {
                // The extra keys are plain strings, so renaming one needs the same change wherever
                // these extras are read.
                putExtra("NOMOR_SURAT", surat.nomor)
                putExtra("NAMA_SURAT", surat.namaLatin)
            }
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount() = listSurat.size

    /**
     * Maps each character of the decimal string by index c.code - 48, where '0' has code 48, so
     * '0' to '9' pick indices 0 to 9. For example, 114 becomes "١١٤". A leading '-' from a
     * negative number is not a digit and is copied unchanged.
     */
    private fun getArabicNumber(number: Int): String {
        val arabicNumbers = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')
        val convert = StringBuilder()
        for (c in number.toString()) {
            if (Character.isDigit(c)) {
                convert.append(arabicNumbers[c.code - 48])
            } else {
                convert.append(c)
            }
        }
        return convert.toString()
    }
}
