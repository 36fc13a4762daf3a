/*
 * Shows verses with Arabic, Latin and translation text, plus two toggles, bookmark and star, whose
 * state lives on the Ayat objects themselves. A tap first changes those objects and refreshes the
 * rows, then tells the caller through onBookmarkClick or onLastReadClick. Those callbacks
 * therefore see the already updated flags.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.Ayat
import com.prisatec.guruadmpaibanjar.databinding.ItemAyatBinding

class AyatAdapter(
    private val listAyat: List<Ayat>,
    private val onBookmarkClick: (Ayat, Int) -> Unit,
    private val onLastReadClick: (Ayat, Int) -> Unit
) : RecyclerView.Adapter<AyatAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAyatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAyatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ayat = listAyat[position]

        // 1. BINDING TEKS
        holder.binding.apply {
            tvNomorAyat.text = "Ayat ${ayat.nomorAyat}"
            tvArab.text = ayat.teksArab
            tvLatin.text = ayat.teksLatin
            tvTerjemahan.text = ayat.teksIndonesia

            // 2. LOGIKA TOMBOL BOOKMARK
            if (ayat.isBookmarked) {
                // Both icon and tint are set in each branch, so a recycled button never keeps the
                // other state's look.
                btnBookmark.setImageResource(R.drawable.ic_bookmark_filled)
                btnBookmark.setColorFilter(Color.parseColor("#0D6EFD")) // Warna Biru
            } else {
                btnBookmark.setImageResource(R.drawable.ic_bookmark_outline)
                btnBookmark.setColorFilter(Color.parseColor("#757575")) // Warna Abu
            }

            btnBookmark.setOnClickListener {
                // Flipping the flag on the shared Ayat means the rebind triggered next reads the
                // new state, and the caller receives the toggled object.
                ayat.isBookmarked = !ayat.isBookmarked // Toggle Status
                notifyItemChanged(position) // Refresh Tampilan
                onBookmarkClick(ayat, position)
            }

            // 3. LOGIKA TOMBOL STAR (Last Read)
            if (ayat.isLastRead) {
                btnStar.setImageResource(R.drawable.ic_star_filled)
                btnStar.setColorFilter(Color.parseColor("#FFC107")) // Warna Emas
            } else {
                btnStar.setImageResource(R.drawable.ic_star_outline)
                btnStar.setColorFilter(Color.parseColor("#757575")) // Warna Abu
            }

            btnStar.setOnClickListener {
                // Reset semua ayat lain jadi false (karena cuma 1 yang boleh bintang)
                listAyat.forEach { it.isLastRead = false }

                // Clearing every item first keeps at most one verse starred across the whole list,
                // wherever the previous one was.
                ayat.isLastRead = true // Set yang ini jadi true

                // A full refresh is needed because the previously starred row's position is not
                // tracked, so only redrawing every row clears its filled star.
                notifyDataSetChanged() // Refresh semua tampilan biar yg lain matiin bintang
                onLastReadClick(ayat, position)
            }
        }
    }

    override fun getItemCount() = listAyat.size
}
