/*
 * Lists saved Quran bookmarks from BookmarkQuranEntity rows, showing a heading built from
 * namaSurat and nomorAyat along with the Arabic and translation text. A tapped entry is passed to
 * onItemClick. The adapter only reads the entities and never changes them.
 */
package com.prisatec.guruadmpaibanjar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.BookmarkQuranEntity

class BookmarkAdapter(
    private val listBookmark: List<BookmarkQuranEntity>,
    private val onItemClick: (BookmarkQuranEntity) -> Unit
) : RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bookmark, parent, false)
        return BookmarkViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.bind(listBookmark[position])
    }

    override fun getItemCount(): Int = listBookmark.size

    /**
     * Declared inner so bind can reach the adapter's onItemClick. The three TextViews are looked
     * up once per holder and reused across binds.
     */
    inner class BookmarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSuratAyat: TextView = itemView.findViewById(R.id.tv_surat_ayat)
        val tvArab: TextView = itemView.findViewById(R.id.tv_arab)
        val tvArti: TextView = itemView.findViewById(R.id.tv_arti)

        fun bind(item: BookmarkQuranEntity) {
            // For example, namaSurat "Yasin" and nomorAyat 5 give "QS. Yasin : 5".
            tvSuratAyat.text = "QS. ${item.namaSurat} : ${item.nomorAyat}"
            tvArab.text = item.teksArab
            tvArti.text = item.teksIndonesia

            itemView.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
